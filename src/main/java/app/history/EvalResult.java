/*
 * Outcome of a condition: the shared MATCHED instance is true, and every no-argument instance is
 * false.
 */
package app.history;

public final class EvalResult {
    public static final EvalResult MATCHED = new EvalResult(0);
    public final boolean matched;

    public EvalResult() {
        this.matched = false;
    }

    /**
     * The int argument is ignored; it only selects the matched form.
     */
    public EvalResult(int i) {
        this.matched = true;
    }
}
