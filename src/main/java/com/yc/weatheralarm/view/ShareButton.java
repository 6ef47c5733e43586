/*
 * A centred button that inflates a text-and-icon layout into itself, pads itself, and lets callers
 * set the icon and the text colour from resources.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;

import app.ui.DisplayUtils;

public class ShareButton extends LinearLayout {

    protected TextView tvText;
    protected ImageView ivIcon;

    public ShareButton(Context context) {
        this(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sharing_alarm, this, true);
        int padding = DisplayUtils.dpToPx(10);
        // 10 dp gives the top and bottom padding; the sides get twice that, 20 dp.
        setPadding(padding * 2, padding, padding * 2, padding);
        // These lookups rely on the inflate above having attached the layout to this view.
        tvText = (TextView) findViewById(R.id.idTextView);
        ivIcon = (ImageView) findViewById(R.id.idIcon);
        setGravity(Gravity.CENTER);
    }

    public void setShareIcon(int id) {
        ivIcon.setImageResource(id);
    }

    public void setTextColorFromRes(int id) {
        // Expects a colour resource id, which is resolved through the context rather than used as
        // a raw colour value.
        tvText.setTextColor(getContext().getColor(id));
    }
}
