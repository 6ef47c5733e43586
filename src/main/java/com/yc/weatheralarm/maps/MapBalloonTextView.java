/*
 * Text view used as a map balloon: centered text with fixed color and size limits, drawn over a
 * MapBalloonDrawable background that reads this view's measured size.
 */
package com.yc.weatheralarm.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.yc.weatheralarm.R;

public class MapBalloonTextView extends AppCompatTextView {
    private float posXInPixels = 0;
    private float posYInPixels = 0;
    public MapBalloonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.setTextColor(this.getContext().getColor(R.color.textInbetweenContent));
        this.setText("");
        // These limits are in pixels: at least 200 wide and 135 high, at most 600 wide.
        this.setMinHeight(135);
        this.setMaxWidth(600);
        this.setMinWidth(200);
        this.setGravity(Gravity.CENTER);

        // The drawable is created inside the constructor and keeps this view to size itself on
        // each draw; setAlpha has no effect because the drawable ignores it.
        MapBalloonDrawable tipBackgroundDrawing = new MapBalloonDrawable(this.getContext(), this);
        tipBackgroundDrawing.setAlpha(255);
        this.setBackground(tipBackgroundDrawing);
    }

    public PointF getPositionInPixels() {
        return new PointF(posXInPixels, posYInPixels);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Every constructor ends with init, so all three ways of creating the view get the same
     * styling and background.
     */
    public MapBalloonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public MapBalloonTextView(Context context) {
        super(context);
        this.init();
    }
}
