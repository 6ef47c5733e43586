/*
 * Text view that resolves its font from XML: parseAttributes reads an explicit font name and a
 * font type, and updateUI applies the name if it is not blank, otherwise the FontType mapping.
 * Unlike the button and edit text, it also runs in the layout editor, where it fills empty text
 * with placeholder text.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yc.weatheralarm.R;

import app.ui.StringUtils;
import app.ui.ViewUtils;

public class ExtendedTextView extends AppCompatTextView {
    private int fontType;
    private String font;

    public ExtendedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        updateUI();
    }

    public ExtendedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        updateUI();
    }

    /**
     * No attributes are parsed here, so font is null and fontType is 0, which applies the normal
     * font.
     */
    public ExtendedTextView(Context context) {
        super(context);
        updateUI();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        String tmp = ViewUtils.TAG;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        String font = attributes.getString(0);
        attributes.recycle();
        this.font = font;

        attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        int fontType = attributes.getInt(1, FontType.NORMAL);
        attributes.recycle();
        this.fontType = fontType;
    }

    private void updateUI() {
        if (!StringUtils.isBlankOrNull(font)) {
            setFont(font);
        } else {
            setFont(FontType.getFontName(fontType));
        }

        // Applies only in the layout editor and only when no text was set, so running screens are
        // unaffected.
        if(isInEditMode() && TextUtils.isEmpty(getText().toString())) {
            setText(com.yc.weatheralarm.core.R.string.lorem_ipsum);
        }
    }

    public int getFontType() {
        return fontType;
    }

    public void setFont(final String font) {
        this.font = font;
        ViewUtils.setFont(this, font);
    }

    /**
     * Applies the font for a type without storing the type, so getFontType may differ from the
     * font shown; setFontType updates both.
     */
    public void setFontName(final int fontType) {
        setFont(FontType.getFontName(fontType));
    }

    public void setFontType(final int fontType) {
        this.fontType = fontType;
        setFont(FontType.getFontName(fontType));
    }

}
