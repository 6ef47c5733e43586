/*
 * Template segment that renders its fixed text and ignores config and variables.
 */
package app.history;

import app.config.Config;

public final class LiteralPart implements TemplatePart {
    public final String text;

    public LiteralPart(String str) {
        this.text = str;
    }

    @Override
    public final String render(Config config, VariableMap map) {
        return this.text;
    }
}
