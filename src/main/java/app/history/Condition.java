/*
 * Contract for a rule that tests an evaluation context and reports match or no match.
 */
package app.history;

import java.util.concurrent.ExecutionException;

public interface Condition {
    EvalResult evaluate(EvalContext evalContext) throws InterruptedException, ExecutionException;
}
