/*
 * Node in a parent chain of observable states, used to tell whether any state has moved since it
 * was captured.
 */
package app.text2;

import androidx.compose.runtime.State;

import org.jetbrains.annotations.NotNull;

public final class TypefaceChainNode {

    @NotNull
    public final State<Object> state;
    public final TypefaceChainNode parent;
    @NotNull
    public final Object initialValue;

    public TypefaceChainNode(@NotNull State<? extends Object> state, TypefaceChainNode parent) {
        this.state = (State<Object>) state;
        this.parent = parent;
        // The value is read once here; later reads are compared against this snapshot.
        this.initialValue = state.getValue();
    }

    public final boolean hasChanged() {
        // Uses reference identity, so an equal but distinct object counts as a change. A change in
        // any ancestor also makes this node report true, with the check recursing up the chain.
        return this.state.getValue() != this.initialValue
                || this.parent != null && this.parent.hasChanged();
    }
}
