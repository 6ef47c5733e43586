/*
 * Background drawable for a map balloon: a translucent rounded rectangle with a gradient-filled,
 * downward-pointing triangle below it. Both shapes are sized from the measured size of the view
 * the drawable belongs to. Paints are prepared once in init, and draw only calls drawTipBelow. The
 * static flags and sizes are shared by every balloon.
 */
package com.yc.weatheralarm.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yc.weatheralarm.core.R;

import app.graphics.ColorUtils;

public class MapBalloonDrawable extends Drawable {
    public static boolean DRAW_RECT_BACKGROUND = true;
    public static boolean DRAW_TIP_BACKGROUND = true;
    /**
     * Corner radius of the rectangle; it defaults to 0, which gives square corners.
     */
    public static int CORNER;
    public static int MARGIN = 5;

    public final static int tipHeight = 14;
    public final static int tipWidth = 26;
    Context context;
    Paint contentPaint;
    Paint transparentPaint = new Paint();
    private View view;
    private float posXInPixels = 0;
    private float posYInPixels = 0;
    /**
     * Space kept below the rectangle for the tip; starts at tipHeight.
     */
    public int calculatedHeight = tipHeight;
    public int calculatedWidth = tipWidth;

    public MapBalloonDrawable(Context context, View view) {
        this.context = context;
        this.view = view;
        this.init();
    }

    private void drawTipBelow(Canvas canvas) {
        RectF rec = new RectF();
        // The rectangle is inset by MARGIN on each side, and its bottom leaves room for the tip; a
        // 200x135 view with calculatedHeight 14 and MARGIN 5 gives (5,5,195,114).
        rec.set(MARGIN, MARGIN, this.view.getMeasuredWidth() - MARGIN, this.view.getMeasuredHeight() - this.calculatedHeight - 1 - (MARGIN + 1));

        if (DRAW_RECT_BACKGROUND) {
            canvas.drawRoundRect(rec, CORNER, CORNER, transparentPaint);
        }

        Point center = new Point();
        // Continuing that example, width 190 puts the triangle's left corner at x 90 and its top
        // edge at y 114, so the 24-pixel tip spans x 90 to 114 with its point at x 102.
        center.x = (int) (rec.width() / 2 - MARGIN);
        center.y = (view.getMeasuredHeight() - this.calculatedHeight - 1 - (MARGIN + 1));

        int length = 24;

        Path trianglePath = drawTrianglePath(center, length);
        if (DRAW_TIP_BACKGROUND) {
            canvas.drawPath(trianglePath, contentPaint);
        }
    }

    // downward pointing triangle with its top left corner at p1
    private Path drawTrianglePath(Point p1, int pSize) {
        Point p2 = new Point(p1.x + pSize, p1.y);
        Point p1a = new Point(p1.x + pSize / 2, p1.y + pSize);

        // The path is left open; filling it with contentPaint's default fill style closes the
        // third side.
        Path wallpath = new Path();
        wallpath.moveTo(p1.x, p1.y);
        wallpath.lineTo(p2.x, p2.y);
        wallpath.lineTo(p1a.x, p1a.y);

        return wallpath;
    }

    private void init() {
        // The primary background at 0.7 alpha, used both as the rectangle paint and as the
        // gradient start.
        int backColor = ColorUtils.applyAlpha(0.7f, this.context.getColor(R.color.backgroundPrimary));
        this.transparentPaint.setColor(backColor);

        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        int endColor = this.context.getColor(R.color.white30);
        // The gradient runs from y 0 to the view's measured height at the moment init runs and
        // repeats beyond that range.
        Shader shader = new LinearGradient(0, 0, 0, this.view.getMeasuredHeight(), backColor, endColor, Shader.TileMode.REPEAT);

        contentPaint.setShader(shader);
        contentPaint.setColor(endColor);
    }

    @Override public void draw(Canvas canvas) {
        this.drawTipBelow(canvas);
    }

    public PointF getPositionInPixels() {
        return new PointF(posXInPixels, posYInPixels);
    }

    @Override public int getOpacity() {
        return 0;
    }

    /**
     * Alpha and color filter requests are ignored; the drawable paints only with its own two
     * paints.
     */
    @Override public void setAlpha(int i) {

    }

    @Override public void setColorFilter(ColorFilter colorFilter) {

    }
}
