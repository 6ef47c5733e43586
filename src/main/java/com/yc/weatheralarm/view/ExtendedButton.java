/*
 * Button that applies a custom font from the ExtendedTextView attributes. An explicit font name at
 * index 0 wins; otherwise the integer font type at index 1 is mapped through FontType. In the
 * layout editor the constructor returns before reading attributes, so no font is applied there.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.yc.weatheralarm.R;

import app.ui.StringUtils;
import app.ui.ViewUtils;

public class ExtendedButton extends AppCompatButton {
    private int fontType;
    private String font;

    public ExtendedButton(Context context, AttributeSet attrs){
        super(context, attrs);
        if (isInEditMode()) return;
        String tmp = ViewUtils.TAG;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);

        String font = attributes.getString(0);
        attributes.recycle();
        this.font = font;

        TypedArray attributess = context.obtainStyledAttributes(attrs, R.styleable.ExtendedTextView);
        // Default 0 is FontType.NORMAL.
        int fontTypee = attributess.getInt(1, 0);
        attributess.recycle();
        this.fontType = fontTypee;

        initUi();
    }

    /**
     * Enabled loads a drawable by its numeric resource id; disabled loads the redDark colour
     * resource as a drawable.
     */
    public void setEnabledLayout(Boolean enabled){
        if(enabled){
            setBackground(getContext().getDrawable(2131100594));
        }else{
            setBackground(getContext().getDrawable(com.yc.weatheralarm.core.R.color.redDark));
        }
    }
    private void initUi() {
        if (!StringUtils.isBlankOrNull(font)) {
            setFont(font);
        } else {
            setFont(FontType.getFontName(fontType));
        }
    }

    /**
     * Replaces the stored name and applies it; fontType is left unchanged.
     */
    public void setFont(final String font) {
        this.font = font;
        ViewUtils.setFont(this, font);
    }
}
