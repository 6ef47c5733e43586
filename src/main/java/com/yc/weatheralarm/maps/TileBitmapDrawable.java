/*
 * Shows a map image too large to decode at once by reading only its header up front and decoding
 * 256-pixel tiles on demand. attachTileBitmapDrawableInParallel opens a BitmapRegionDecoder on one
 * shared background thread and then posts the finished drawable to the image view on the main
 * thread. Each draw works out from the canvas clip and scale which tiles are visible and at what
 * sample size. getTile then decodes missing tiles into a per-drawable LRU cache. The reused tile
 * rectangle is state shared by draw and getTile, so draw must set it before each getTile call.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Drawable for a very large map image: the image is never decoded whole. Only the tiles that are
 * visible on the canvas are decoded, at a sample size that fits the current zoom, and kept in a
 * small cache.
 */
public class TileBitmapDrawable extends Drawable {

    /**
     * Callbacks of {@link #attachTileBitmapDrawableInParallel}, all on the main thread.
     */
    public interface OnInitializeListener {
        void onStartInitialization();

        void onEndInitialization();

        void onError(Exception ex);
    }

    /**
     * Output tile edge in pixels after sampling; in image pixels a tile spans TILE_SIZE times the
     * sample size.
     */
    private static final int TILE_SIZE = 256;
    /**
     * One static thread serves all instances, so several images are opened one after another, not
     * at the same time.
     */
    private static final ExecutorService INITIALIZER = Executors.newSingleThreadExecutor();

    private final BitmapRegionDecoder decoder;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Clip, matrix and value array are reused across draws, so drawing allocates nothing for them.
     */
    private final Rect clip = new Rect();
    /**
     * Region of the current tile in image coordinates; draw sets it and getTile decodes exactly
     * this rectangle, so it must not change in between.
     */
    private final Rect tile = new Rect();
    private final Matrix canvasMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    /**
     * The budget is counted in bytes through sizeOf; an RGB_565 tile of 256 by 256 takes 131072
     * bytes, so about 256 full tiles fit before the least recently used ones are dropped.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private TileBitmapDrawable(BitmapRegionDecoder decoder) {
        this.decoder = decoder;
        this.width = decoder.getWidth();
        this.height = decoder.getHeight();
    }

    /**
     * Reads the image header from the stream on a background thread and then sets the drawable on
     * the image view. The placeholder, if any, is shown meanwhile. The stream is closed in every
     * case.
     */
    public static void attachTileBitmapDrawableInParallel(final ImageView imageView, final InputStream inputStream,
                                                          Drawable placeHolder, final OnInitializeListener listener) {
        // The view is touched directly here and the start callback runs on the calling thread, so
        // call this from the main thread.
        if (placeHolder != null) {
            imageView.setImageDrawable(placeHolder);
        }
        if (listener != null) {
            listener.onStartInitialization();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        INITIALIZER.execute(() -> {
            try {
                // With isShareable false the decoder keeps its own copy of the data, which is why
                // the stream can be closed in the finally block.
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, false);
                final TileBitmapDrawable drawable = new TileBitmapDrawable(decoder);
                // View changes must happen on the main thread, hence the post; the listener gets
                // onEndInitialization only after the drawable is set.
                mainHandler.post(() -> {
                    imageView.setImageDrawable(drawable);
                    if (listener != null) {
                        listener.onEndInitialization();
                    }
                });
            } catch (final Exception e) {
                // On failure the placeholder stays in place and the listener, if any, receives the
                // exception on the main thread.
                Timber.e(e, "Map image could not be opened");
                if (listener != null) {
                    mainHandler.post(() -> listener.onError(e));
                }
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        });
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        // getClipBounds returns false for an empty clip and intersect returns false when the clip
        // lies outside the image; either way there is nothing to draw.
        if (!canvas.getClipBounds(clip) || !clip.intersect(0, 0, width, height)) {
            return;
        }
        // The sample size follows the on-screen scale: at half size every second pixel is enough.
        canvas.getMatrix(canvasMatrix);
        canvasMatrix.getValues(matrixValues);
        float scale = Math.abs(matrixValues[Matrix.MSCALE_X]);
        int sampleSize = 1;
        // Doubles while the next size still keeps at least one screen pixel per sampled pixel:
        // scale 0.3 gives 2 (0.6 fits, 1.2 does not) and scale 0.25 gives 4. The scale > 0 check
        // stops an endless loop when the matrix has zero scale. Only the x scale is read.
        while (scale > 0 && sampleSize * 2 * scale <= 1f) {
            sampleSize *= 2;
        }
        int tileSpan = TILE_SIZE * sampleSize;
        int firstColumn = clip.left / tileSpan;
        // right and bottom are exclusive, hence the minus one; for example a clip from 300 to 900
        // with span 512 covers columns 0 and 1.
        int lastColumn = (clip.right - 1) / tileSpan;
        int firstRow = clip.top / tileSpan;
        int lastRow = (clip.bottom - 1) / tileSpan;
        for (int row = firstRow; row <= lastRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                // Edge tiles are clamped to the image size, so the last column and row can be
                // narrower than tileSpan.
                tile.set(column * tileSpan, row * tileSpan,
                        Math.min((column + 1) * tileSpan, width), Math.min((row + 1) * tileSpan, height));
                Bitmap bitmap = getTile(column, row, sampleSize);
                if (bitmap != null) {
                    // The null source rect stretches the whole sampled bitmap into the tile rect
                    // in image coordinates; the canvas matrix then maps it to the screen, with
                    // filtering from the paint.
                    canvas.drawBitmap(bitmap, null, tile, paint);
                }
            }
        }
    }

    private Bitmap getTile(int column, int row, int sampleSize) {
        // The sample size is part of the key, so the same area at different zoom levels is cached
        // separately.
        String key = column + ":" + row + ":" + sampleSize;
        Bitmap bitmap = cache.get(key);
        // Once the decoder is recycled, only tiles still in the cache are returned.
        if (bitmap == null && !decoder.isRecycled()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // RGB_565 uses two bytes per pixel and has no alpha channel, which matches getOpacity.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = decoder.decodeRegion(tile, options);
            // A failed decode is not cached, so it is retried on the next draw and the tile stays
            // blank meanwhile.
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
