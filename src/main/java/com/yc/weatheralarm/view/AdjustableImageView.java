/*
 * Measures an image so that the free dimension follows the drawable's aspect ratio, when
 * view-bounds adjustment is on and the parent fixes exactly one dimension. Outside a scrolling
 * container the computed side is capped at the parent's size; inside one it may exceed it. Every
 * other case falls back to the standard ImageView measuring.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView
{
    /**
     * Copy of the flag last given to setAdjustViewBounds, read by onMeasure to choose the
     * aspect-ratio path.
     */
    boolean mAdjustViewBounds;

    public AdjustableImageView(Context context)
    {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Get the attached drawable
        Drawable d = getDrawable();
        // No Bitmap, default
        if(d == null)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if(mAdjustViewBounds)
        {
            // Width and height for bitmap
            int bIntrinsicWidth = d.getIntrinsicWidth();
            int bIntrinsicHeight = d.getIntrinsicHeight();

            // Get specified height from parent
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            // Get spec modes for height and width
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // Height is fixed and width free, so width = intrinsicWidth * height / intrinsicHeight
            // with integer division. For example, a 400x100 drawable at an exact height of 200
            // gives a width of 800. Outside a scroll container a width spec of 500 then caps the
            // result to 500x200.
            if(heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY)
            {
                // Calculate witdh according to hight
                int width = (bIntrinsicWidth * heightSize) / bIntrinsicHeight;
                // Inside a scrolling container the computed width is kept even if it is wider than
                // the spec allows.
                if(isInScrollingContainer())
                {
                    setMeasuredDimension(width, heightSize);
                }
                else
                {
                    width = Math.min(width, widthSize);
                    heightSize = Math.min(heightSize, heightSize);
                    setMeasuredDimension(width, heightSize);
                }
            }
            else if(widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY)
            {
                // Calculate hight according to width
                int height = (bIntrinsicHeight * widthSize) / bIntrinsicWidth;
                // Mirror case with the width fixed: height = intrinsicHeight * width /
                // intrinsicWidth. For example, a 100x400 drawable at an exact width of 300 gives
                // 1200, which outside a scroll container is capped to the height spec size.
                if(isInScrollingContainer())
                {
                    setMeasuredDimension(widthSize, height);
                }
                else
                {
                    widthSize = Math.min(widthSize, widthSize);
                    height = Math.min(height, heightSize);
                    setMeasuredDimension(widthSize, height);
                }
            }
            else
            {
                // With both sides exact or both free, the aspect rule does not apply and
                // ImageView's own measuring decides.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Walks up the ancestors and returns true at the first ViewGroup whose
     * shouldDelayChildPressedState is true, the framework's signal for a scrolling container.
     * Reaching the root or a non-ViewGroup parent returns false.
     */
    public boolean isInScrollingContainer()
    {
        ViewParent p = getParent();
        while(p != null && p instanceof ViewGroup)
        {
            if(((ViewGroup) p).shouldDelayChildPressedState())
            {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    /**
     * Stores the flag before passing it on, so onMeasure sees the same value ImageView was given.
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds)
    {
        mAdjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
