/*
 * An image view that rounds its four corners by erasing them after the image is drawn. A path of
 * four corner wedges, each bounded by a quarter arc and the two edges meeting at that corner, is
 * rebuilt whenever the size changes and is then painted with a CLEAR transfer mode in onDraw. The
 * radius defaults to 8 dp and can be overridden through the RoundedImageView styled attribute.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.yc.weatheralarm.R;

import app.ui.DisplayUtils;
import timber.log.Timber;

public class RoundedImageView extends AppCompatImageView {

    private Paint paint;
    private Path path;
    private int cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with an empty path so an onDraw that runs before the first size change erases
        // nothing.
        path = new Path();
        cornerRadius = DisplayUtils.dpToPx(8);
        init(attrs);
    }

    private void extractAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0);
        try {
            // Index 0 is the first attribute in the RoundedImageView styleable; if reading fails
            // the error is logged and the 8 dp default is kept, and the array is recycled in every
            // case.
            cornerRadius = styledAttributes.getDimensionPixelSize(0, cornerRadius);
        } catch (RuntimeException e) {
            Timber.e(e);
        } finally {
            styledAttributes.recycle();
        }
    }

    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        // CLEAR erases pixels in the buffer being drawn into, so giving the view its own hardware
        // layer makes the cleared corners transparent within that layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        extractAttributes(attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        path = new Path();

        RectF rectTopLeft = new RectF();
        rectTopLeft.set(0, 0, cornerRadius * 2, cornerRadius * 2);

        path.moveTo(0, cornerRadius);
        // Starting at (0, r), the 90 degree arc from 180 runs up to (r, 0); the two lines back
        // through the corner close a wedge that lies outside the rounded edge.
        path.arcTo(rectTopLeft, 180, 90, true);
        path.lineTo(0, 0);
        path.lineTo(0, cornerRadius);

        RectF rectTopRight = new RectF();
        // With r = 16 and w = 100 this box is (68, 0, 100, 32), the circle that bounds the
        // top-right arc.
        rectTopRight.set(w - cornerRadius * 2, 0, w, cornerRadius * 2);

        path.moveTo(w, cornerRadius);
        path.arcTo(rectTopRight, 0, -90, true);
        path.lineTo(w, 0);
        path.lineTo(w, cornerRadius);

        RectF rectBottomRight = new RectF();
        rectBottomRight.set(w - cornerRadius * 2, h - cornerRadius * 2, w, h);

        path.moveTo(w, h - cornerRadius);
        path.arcTo(rectBottomRight, 0, 90, true);
        path.lineTo(w, h);
        path.lineTo(w, h - cornerRadius);

        RectF rectBottomLeft = new RectF();
        rectBottomLeft.set(0, h - cornerRadius * 2, cornerRadius * 2, h);

        path.moveTo(cornerRadius, h);
        path.arcTo(rectBottomLeft, 90, 90, true);
        path.lineTo(0, h);
        path.lineTo(cornerRadius, h);

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
