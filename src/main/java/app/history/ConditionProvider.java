/*
 * Supplies the Condition that ConditionFilter evaluates to decide whether to keep the provider.
 */
package app.history;

public interface ConditionProvider {
    Condition getCondition();
}
