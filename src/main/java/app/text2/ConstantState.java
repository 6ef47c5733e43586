/*
 * State holder for a boolean that never changes after construction.
 */
package app.text2;

import androidx.compose.runtime.State;

public final class ConstantState implements State {
    public final boolean value;

    public ConstantState(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        // Boolean.valueOf returns the cached TRUE or FALSE, so no new object is made per read.
        return Boolean.valueOf(this.value);
    }
}
