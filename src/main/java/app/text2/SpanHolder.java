/*
 * Shared no-op character style.
 */
package app.text2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.jetbrains.annotations.NotNull;

public final class SpanHolder {

    @NotNull
    public static final CharacterStyle noOpStyle = new CharacterStyle() {

        // Leaves the paint untouched, so applying it changes nothing visible.
        @Override
        public final void updateDrawState(TextPaint tp) {}
    };

}
