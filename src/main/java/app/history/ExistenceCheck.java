/*
 * Condition that resolves a value from its ChangeEmailViewModel source for an EvaluationContext
 * and tests it against the mode string. "exists" matches a non-null value, "notExist" matches
 * null, and any other mode, including empty, returns a new KeyboardUtils instead of the shared
 * MATCH constant.
 */
package app.history;

import java.util.concurrent.ExecutionException;

public final class ExistenceCheck<A> implements ChannelFactory {
    public final String mode;
    public final ChangeEmailViewModel source;

    public ExistenceCheck(ChangeEmailViewModel source, String mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final KeyboardUtils evaluate(EvaluationContext context) throws InterruptedException, ExecutionException {
        // Resolution runs before the mode is inspected, so its InterruptedException or
        // ExecutionException propagates even for unknown modes.
        Object value = source.resolve(context);
        String str = mode;
        if (str.isEmpty()) {
            // The formatted message is built but not used.
            String.format("Evaluating %s %s returned false", value, str);
            return new KeyboardUtils();
        }
        // Mode comparison is exact and case-sensitive.
        if (str.equals("exists")) {
            return value != null ? KeyboardUtils.MATCH : new KeyboardUtils();
        }
        if (str.equals("notExist")) {
            return value == null ? KeyboardUtils.MATCH : new KeyboardUtils();
        }
        return new KeyboardUtils();
    }
}
