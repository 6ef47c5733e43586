/*
 * ShareButton variant for the alarm screens: after the parent setup it shows upper-case text, uses
 * the alarm share selector background and the alarm text color, and hides the icon.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yc.weatheralarm.R;

public class WhiteShareButton extends ShareButton {
    public WhiteShareButton(Context context) {
        this(context, null);
    }

    @Override
    public void init() {
        // The parent setup runs first, so the styling below is applied on top of whatever it sets.
        super.init();

        tvText.setAllCaps(true);
        setBackgroundResource(R.drawable.selector_alarm_share);
        setTextColorFromRes(com.yc.weatheralarm.core.R.color.alarmText);
        ivIcon.setVisibility(View.GONE);
    }

    public WhiteShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WhiteShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
