/*
 * Picasso transformation that scales every pixel's alpha by transparency/255, so 255 keeps the
 * image as it is and 128 makes it about half transparent.
 */
package com.yc.weatheralarm.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.squareup.picasso.Transformation;

public class DarkOverlayTransformation implements Transformation
{
    private int transparency;

    public DarkOverlayTransformation(int transparencyFrom255)
    {
        this.transparency = transparencyFrom255;
    }

    @Override
    public String key()
    {
        // The key includes the value, so Picasso caches each transparency separately.
        return "DarkOverlayTransformation(transparency=" + transparency + ")";
    }

    private Bitmap adjustOpacity(Bitmap bitmap)
    {
        if(transparency == 255)
        {
            return bitmap;
        }

        Bitmap mutableBitmap;

        // Picasso expects the source to be recycled when a different bitmap is returned. An
        // immutable source is therefore copied into a mutable ARGB_8888 bitmap and then recycled.
        if(!bitmap.isMutable())
        {
            mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
        }
        else
        {
            mutableBitmap = bitmap;
        }

        Canvas canvas = new Canvas(mutableBitmap);
        int colour = (transparency & 0xFF) << 24;
        // DST_IN keeps the image and multiplies it by the alpha of a color whose alpha byte is the
        // transparency.
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    @Override
    public Bitmap transform(Bitmap source)
    {
        Bitmap transformedBitmap = adjustOpacity(source);
        return transformedBitmap;
    }
}
