/*
 * Deprecated hooks for pause, resume and destroy, each taking and returning nothing.
 */
package ads.mediation;

@Deprecated
public interface MediationLifecycle {
    void onPause();

    void onResume();

    void onDestroy();
}
