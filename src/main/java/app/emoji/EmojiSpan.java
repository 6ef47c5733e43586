/*
 * Draws one emoji as a span inside laid-out text. It picks or builds a paint that reflects the
 * text's other character styles, fills any background colour, then draws this entry's chars from
 * the repository in the repository's typeface. Those chars come from MetadataRepo.codepoints, two
 * per entry, addressed by the metadata index.
 */
package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class EmojiSpan extends EmojiSpanBase {
    /**
     * This paint is reused across draws whenever other styles must be merged, so one TextPaint is
     * allocated per span rather than per draw.
     */
    public TextPaint cachedPaint;

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float paintStart, int top, int y, int bottom, @NonNull Paint originalPaint) {
        TextPaint sharedPaint = null;
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            CharacterStyle[] spans = spanned.getSpans(start, end, CharacterStyle.class);

            // With no styles, or only this span, the caller's paint is used as is. Otherwise a
            // copy is made so the caller's paint is not altered, and each non-metric-affecting
            // style is applied to that copy.
            if (spans.length == 0 || (spans.length == 1 && spans[0] == this)) {
                if (originalPaint instanceof TextPaint) {
                    sharedPaint = (TextPaint) originalPaint;
                }
            } else {
                sharedPaint = cachedPaint;
                if (sharedPaint == null) {
                    sharedPaint = new TextPaint();
                    cachedPaint = sharedPaint;
                }
                sharedPaint.set(originalPaint);
                for (final CharacterStyle span : spans) {
                    if (!(span instanceof MetricAffectingSpan)) {
                        span.updateDrawState(sharedPaint);
                    }
                }
            }
        } else {
            if (originalPaint instanceof TextPaint) {
                sharedPaint = (TextPaint) originalPaint;
            }
        }

        // The span's box, from paintStart to paintStart plus width and from top to bottom, is
        // filled only when a background colour is set. Colour and style are restored afterwards so
        // the glyph is drawn with the original settings.
        if (sharedPaint == null || sharedPaint.bgColor == 0) {
        } else {
            float drawPaintStart = this.width + paintStart;

            int originalColor = sharedPaint.getColor();
            Paint.Style originalStyle = sharedPaint.getStyle();

            sharedPaint.setColor(sharedPaint.bgColor);
            sharedPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(paintStart, top, drawPaintStart, bottom, sharedPaint);

            sharedPaint.setStyle(originalStyle);
            sharedPaint.setColor(originalColor);
        }

        androidx.emoji2.text.c_2 instance = androidx.emoji2.text.c_2.a();
        instance.getClass();

        if (sharedPaint != null) {
            originalPaint = sharedPaint;
        }

        EmojiMetadata metaData = metadata;
        MetadataRepo repo = metaData.repository;
        Typeface emojiTypeface = repo.typeface;
        // The typeface is swapped only for this drawText and then put back, because originalPaint
        // may still be the caller's own paint.
        Typeface originalTypeface = originalPaint.getTypeface();
        originalPaint.setTypeface(emojiTypeface);
        // Each entry owns two chars in codepoints, so entry 7 draws chars 14 and 15.
        int index = metaData.index * 2;

        canvas.drawText(repo.codepoints, index, 2, paintStart, (float) y, originalPaint);
        originalPaint.setTypeface(originalTypeface);
    }

    public EmojiSpan(EmojiMetadata compatEmojiMetadata) {
        super(compatEmojiMetadata);
    }
}
