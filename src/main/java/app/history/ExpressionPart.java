/*
 * Template segment that evaluates its expression against the config and variables on every render.
 */
package app.history;

import java.util.concurrent.ExecutionException;

import app.config.Config;

public final class ExpressionPart implements TemplatePart {
    public final Expression expression;

    public ExpressionPart(String str) {
        this.expression = new Expression(str);
    }

    @Override
    public final String render(Config config, VariableMap map) throws InterruptedException, ExecutionException {
        Object value = this.expression.evaluate(config, map);
        // A null value renders as an empty string rather than the text "null".
        if (value == null) {
            return "";
        }
        return value.toString();
    }
}
