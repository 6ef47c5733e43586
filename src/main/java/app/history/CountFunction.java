/*
 * Resolves a typed value from an evaluation context, such as the left-hand side of
 * ComparisonCondition.
 */
package app.history;

import java.util.concurrent.ExecutionException;

public interface CountFunction<T> {
    T resolve(EvalContext evalContext) throws InterruptedException, ExecutionException;
}
