/*
 * Memberless base type for results such as EmptyOutcome and TaggedValue.
 */
package app.core;

public abstract class Outcome<T> {
}
