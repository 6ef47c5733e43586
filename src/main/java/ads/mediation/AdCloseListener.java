/*
 * Callback contract with a single no-argument method, onClose, that returns nothing.
 */
package ads.mediation;

public interface AdCloseListener {
    void onClose();
}
