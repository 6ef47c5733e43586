/*
 * Named ValueFunctions that are passed along to expression evaluation.
 */
package app.history;

import java.util.HashMap;

public final class VariableMap {
    public HashMap values = new HashMap();

    /**
     * A second put under the same name replaces the first.
     */
    public final void putVariable(String str, ValueFunction<?> valueFunction) {
        this.values.put(str, valueFunction);
    }
}
