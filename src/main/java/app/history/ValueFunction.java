/*
 * Computes a value from one argument; VariableMap stores these under variable names.
 */
package app.history;

@FunctionalInterface
public interface ValueFunction<T> {
    T compute(Object obj);
}
