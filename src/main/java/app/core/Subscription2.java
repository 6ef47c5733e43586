/*
 * Subscription contract with start, stop and cancel operations, each returning Object.
 */
package app.core;

public interface Subscription2<T> {
    Object start();

    Object stop();

    Object cancel();
}
