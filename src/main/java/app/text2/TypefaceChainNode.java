package app.text2;

import androidx.compose.runtime.c4_2;

import org.jetbrains.annotations.NotNull;

public final class TypefaceChainNode {

    @NotNull
    public final c4_2<Object> state;
    public final TypefaceChainNode parent;
    @NotNull
    public final Object initialValue;

    public TypefaceChainNode(@NotNull c4_2<? extends Object> state, TypefaceChainNode parent) {
        this.state = (c4_2<Object>) state;
        this.parent = parent;
        this.initialValue = state.getValue();
    }

    /**
     * Compares by reference against the captured value, so an equal but new object counts as
     * changed; any changed ancestor also counts.
     */
    public final boolean hasChanged() {
        return this.state.getValue() != this.initialValue
                || this.parent != null && this.parent.hasChanged();
    }
}
