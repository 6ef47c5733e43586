/*
 * Renders one template segment to text from a config and a variable map.
 */
package app.history;

import java.util.concurrent.ExecutionException;

import app.config.Config;

public interface TemplatePart {
    String render(Config config, VariableMap map) throws InterruptedException, ExecutionException;
}
