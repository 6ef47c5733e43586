/*
 * Selects the providers whose condition matches a given Config. Every provider is tested against
 * one fresh EvalContext built from the filter's ops and variables. The loop runs under lock, so
 * concurrent filter calls are serialized, and the result is a new list in provider order.
 */
package app.history;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import app.config.Config;

public final class ConditionFilter<T extends ConditionProvider> {
    public ArrayList providers;
    public final ComparisonOps ops;
    public final VariableMap variables;
    public final Object lock = new Object();

    public ConditionFilter(ComparisonOps comparisonOps, VariableMap variables1) {
        this.ops = comparisonOps;
        this.variables = variables1;
        this.providers = new ArrayList();
    }

    public final ArrayList filter(Config conf) throws InterruptedException, ExecutionException {
        ArrayList arrayList;
        synchronized (this.lock) {
            EvalContext evalContext = new EvalContext(conf, this.ops, this.variables);
            arrayList = new ArrayList();
            Iterator it = this.providers.iterator();
            while (it.hasNext()) {
                ConditionProvider conditionProvider = (ConditionProvider) it.next();
                if (conditionProvider.getCondition().evaluate(evalContext).matched) {
                    arrayList.add(conditionProvider);
                }
            }
        }
        return arrayList;
    }
}
