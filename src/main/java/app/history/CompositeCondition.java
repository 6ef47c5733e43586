/*
 * Combines child conditions with "and" or "or" logic, stopping at the first child that decides the
 * result. Null children are skipped, so they neither pass nor fail the group.
 */
package app.history;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

public final class CompositeCondition implements Condition {
    public final ArrayList conditions;
    public final String logic;

    public CompositeCondition(String str, ArrayList arrayList) {
        this.conditions = arrayList;
        this.logic = str;
    }

    @Override
    public final EvalResult evaluate(EvalContext evalContext) throws InterruptedException, ExecutionException {
        // Null, empty or unknown logic never matches.
        if (this.logic != null) {
            if (!this.logic.isEmpty()) {
                EvalResult result = EvalResult.MATCHED;
                String str = this.logic;
                Iterator it;
                switch (str) {
                    // The result starts as matched and changes at the first failing child, so an
                    // empty list matches.
                    case "and":
                        it = this.conditions.iterator();
                        while (it.hasNext()) {
                            Condition condition = (Condition) it.next();
                            if (condition != null && !condition.evaluate(evalContext).matched) {
                                result = new EvalResult();
                                break;
                            }
                        }
                        return result;
                    // Returns on the first matching child, so an empty list, or one holding only
                    // nulls, does not match.
                    case "or":
                        it = this.conditions.iterator();
                        while (it.hasNext()) {
                            Condition condition2 = (Condition) it.next();
                            if (condition2 != null && condition2.evaluate(evalContext).matched) {
                                return result;
                            }
                        }
                        return new EvalResult();
                    default:
                        return new EvalResult();
                }
            }
        }
        return new EvalResult();
    }
}
