/*
 * Holds the expression from a "{{...}}" template and resolves it to a given type, yielding null
 * when the type does not match.
 */
package app.history;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import app.config.Config;

public final class TypedExpression<T> implements CountFunction<T> {
    public final Expression expression;
    public final Class<T> type;

    public TypedExpression(Class cls, String str) {
        ArrayList parse = TemplateParser.parse(str, TemplateParser.defaultDelimiters);
        // The expression is kept only when the template's first part is an expression: "{{count}}"
        // keeps count, but "x{{count}}" starts with a literal and keeps nothing.
        this.expression = parse.size() > 0 && (parse.get(0) instanceof ExpressionPart) ? ((ExpressionPart) parse.get(0)).expression : null;
        this.type = cls;
    }

    @Override
    public final T resolve(EvalContext evalContext) throws InterruptedException, ExecutionException {
        Object value = this.expression == null ? null : this.expression.evaluate((Config) evalContext.config, (VariableMap) evalContext.variables);
        try {
            // A value of the wrong type becomes null instead of throwing, and a null value casts
            // to null.
            return this.type.cast(value);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
