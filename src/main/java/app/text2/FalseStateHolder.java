/*
 * Shared constant false state, so failure results reuse one object.
 */
package app.text2;

import org.jetbrains.annotations.NotNull;

public final class FalseStateHolder {

    @NotNull
    public static final ConstantState falseState = new ConstantState(false);

}
