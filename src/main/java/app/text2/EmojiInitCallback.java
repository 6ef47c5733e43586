/*
 * Emoji loading callback that reports the outcome to an EmojiReadyState. On failure (a)
 * owner.ready becomes the shared false state.
 */
package app.text2;

import androidx.compose.runtime.r3_2;
import androidx.compose.runtime.s1_2;
import androidx.emoji2.text.c_2;

public final class EmojiInitCallback extends c_2.e_2 {

    public final s1_2<Boolean> state;
    public final EmojiReadyState owner;

    public EmojiInitCallback(s1_2<Boolean> state, EmojiReadyState owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final void a() {
        ConstantState failedState = FalseStateHolder.falseState;
        owner.ready = failedState;
    }

    @Override
    public final void b() {
        Boolean loaded = true;
        ((r3_2) state).setValue(loaded);
        // Set after the pending state, so readers of that state see true first.
        ConstantState loadedState = new ConstantState(true);
        owner.ready = loadedState;
    }
}
