/*
 * Works out whether emoji support is ready, as a readable state.
 */
package app.text2;

import androidx.compose.runtime.c4_2;
import androidx.compose.runtime.s1_2;
import androidx.compose.runtime.t3_2;
import androidx.emoji2.text.c_2;

public final class EmojiReadyState {

    public c4_2<Boolean> ready;

    public final c4_2<Boolean> getReady() {
        c_2 emojiCompat = c_2.a();
        c4_2 state;
        // A result of 1 gets a constant true; otherwise a pending false state is returned and
        // EmojiInitCallback updates it later. Each such call registers another callback. getReady
        // never reads ready; only the callback writes it.
        if (emojiCompat.c() == 1) {
            state = new ConstantState(true);
        } else {
            s1_2 pending = t3_2.g(Boolean.FALSE);
            emojiCompat.h(new EmojiInitCallback(pending, this));
            state = pending;
        }
        return state;
    }
}
