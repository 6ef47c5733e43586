/*
 * Banner widget that shows one message on a coloured container. Its layout comes from
 * getResourceId, which initUI inflates during construction. setConnectionProblem shows or hides
 * the banner and sets the no-internet error text with the error background.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.core.R;

import app.graphics.ColorUtils;
import timber.log.Timber;

public class InfoWidget extends LinearLayout {
    protected LinearLayout container;
    protected TextView textView;

    public enum NotificationType {
        ERROR,
        UPDATE
    }

    public InfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
        isInEditMode();
    }

    private void setData(NotificationType type, int messageRes) {
        textView.setText(messageRes);
        setBackground(type);
    }

    /**
     * ERROR uses a colour looked up by numeric id; UPDATE passes black through ColorUtils.darken
     * with 0.7.
     */
    private void setBackground(final NotificationType type) {
        switch (type) {
            case ERROR:
                container.setBackgroundColor(getContext().getColor(2131100594));
                break;
            case UPDATE:
                int color = ColorUtils.darken(0.7f, getContext().getColor(R.color.black));
                container.setBackgroundColor(color);
                break;
            default:
        }
    }

    /**
     * Must run before setData, which writes to textView and container; any layout returned by
     * getResourceId has to contain both ids.
     */
    public void initUI() {
        View.inflate(getContext(), getResourceId(), this);
        container = findViewById(com.yc.weatheralarm.R.id.idContainer);
        textView = findViewById(com.yc.weatheralarm.R.id.idInfoMessage);
    }

    /**
     * Public and called from initUI, so a subclass can supply another layout.
     */
    public int getResourceId() {
        return com.yc.weatheralarm.R.layout.widget_info;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setConnectionProblem(boolean isConnectionProblem) {
        Timber.d("visibility: %b", isConnectionProblem);
        setVisibility(isConnectionProblem ? VISIBLE : GONE);
        // Text and background are set even when hiding, so the banner already holds the error
        // message when it is next shown.
        setData(NotificationType.ERROR , R.string.All_NoInternetText);
    }
}
