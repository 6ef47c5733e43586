/*
 * Draws one dashed line through the centre of the view, horizontal or vertical, styled from the
 * DividerView XML attributes. The constructor reads the attributes once into a Paint; onDraw only
 * picks the axis from the stored orientation and spans the full width or height.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yc.weatheralarm.R;

public class DividerView extends View {
	/**
	 * Values compared with the orientation attribute read at index 4.
	 */
	public static int ORIENTATION_HORIZONTAL = 0;
	public static int ORIENTATION_VERTICAL = 1;

	private Paint mPaint;
	private int orientation;
	
	public DividerView(Context context) {
		this(context, null);
	}

	public DividerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Defaults used when the XML leaves an attribute out; the three sizes are pixel values and
		// the colour is opaque black.
		int dashLength = 5;
		int dashSpacing = 5;
		int dashAlign = 3;
		int mDividerColor = 0xFF000000;
		int orientation = ORIENTATION_HORIZONTAL;

		// Indices follow the DividerView styleable: 0 colour, 1 dash length, 2 dash spacing, 3 the
		// value used as stroke width, 4 orientation.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
		try {
			dashLength = a.getDimensionPixelSize(1, dashLength);
			dashSpacing = a.getDimensionPixelSize(2, dashSpacing);
			dashAlign = a.getDimensionPixelSize(3, dashAlign);
			mDividerColor = a.getColor(0, mDividerColor);
			this.orientation = a.getInt(4, orientation);
		} finally {
			// Recycled in finally so the typed array is released even if a read throws.
			a.recycle();
		}

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(mDividerColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(dashAlign);
		mPaint.setPathEffect(new DashPathEffect(new float[]{dashSpacing, dashLength}, 0));
	}

	@Override
 	public void onDraw( Canvas canvas ) {
		// Any orientation value other than horizontal, not only 1, draws a vertical line.
		if (orientation == ORIENTATION_HORIZONTAL) {
			float centerVertical = getHeight() * 0.5F;
			canvas.drawLine( 0, centerVertical, getWidth(), centerVertical, mPaint );
		} else {
			float centerHorizontal = getWidth() * 0.5F;
			canvas.drawLine( centerHorizontal, 0, centerHorizontal, getHeight(), mPaint );
		}
  	}
}
