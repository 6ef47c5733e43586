/*
 * Edit text that applies a custom font from the same ExtendedTextView attributes as the button: an
 * explicit name wins, otherwise the font type maps through FontType. In edit mode all of this is
 * skipped.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.yc.weatheralarm.R;

import app.ui.StringUtils;
import app.ui.ViewUtils;

public class ExtendedEditText extends AppCompatEditText {
    private int fontType;
    private String font;

    public ExtendedEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) return;

        String tmp = ViewUtils.TAG;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        String font = attributes.getString(0);
        attributes.recycle();
        this.font = font;

        attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        // A missing type defaults to FontType.NORMAL.
        int fontType = attributes.getInt(1, FontType.NORMAL);
        attributes.recycle();
        this.fontType = fontType;

        updateUI();
    }

    private void updateUI() {
        if (!StringUtils.isBlankOrNull(font)) {
            setFont(font);
        } else {
            setFont(FontType.getFontName(fontType));
        }
    }

    public int getFontType() {
        return fontType;
    }

    /**
     * Changes the font without touching fontType, so getFontType keeps reporting the earlier type.
     */
    public void setFont(final String font) {
        this.font = font;
        ViewUtils.setFont(this, font);
    }

    /**
     * Keeps fontType and the applied font in step and replaces any explicit font name set before.
     */
    public void setFontType(final int fontType) {
        this.fontType = fontType;
        setFont(FontType.getFontName(fontType));
    }
}
