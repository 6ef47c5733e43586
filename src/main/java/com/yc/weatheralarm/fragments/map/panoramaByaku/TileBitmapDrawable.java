/*
 * Loads an image from a stream on a new background thread and shows it in an ImageView once it is
 * ready. The whole stream is read into memory and decoded with a power-of-two sample size, so that
 * neither side of the image exceeds 4096 pixels. The result is posted to the main thread, where it
 * replaces the view's drawable. PENDING holds one token per image view, and a newer call for the
 * same view replaces that token, so the result of an older thread is dropped.
 * onStartInitialization runs on the calling thread before the thread starts; the end and error
 * callbacks are posted through MAIN.
 */
package com.yc.weatheralarm.fragments.map.panoramaByaku;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A large (panorama) image decoded from a stream off the main thread and scaled down so that no
 * side exceeds {@link #MAX_SIDE}, then shown in the given image view.
 */
public class TileBitmapDrawable extends BitmapDrawable {

    /** Largest side a decoded image may have (the usual GL texture limit). */
    private static final int MAX_SIDE = 4096;

    /**
     * Decoded results and listener callbacks are posted through this handler, so the view, PENDING
     * and the listener's end and error calls only run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Latest request per image view; only touched on the main thread. */
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<ImageView, Object>();

    /** Reports the stages of {@link #attachTileBitmapDrawable}; all calls come on the main thread. */
    public interface OnInitializeListener {
        void onStartInitialization();

        void onEndInitialization();

        /**
         * Receives whatever decode or the read threw, including the IOException for a null stream
         * or for data that cannot be decoded.
         */
        void onError(Exception ex);
    }

    /**
     * The view's Resources give the drawable the screen density; the drawable keeps no other state
     * of its own.
     */
    public TileBitmapDrawable(ImageView imageView, Bitmap bitmap) {
        super(imageView.getResources(), bitmap);
    }

    /**
     * Shows the placeholder (if any), decodes the stream in the background and then sets the
     * decoded drawable on the image view.
     */
    public static void attachTileBitmapDrawable(final ImageView imageView, final InputStream is, Drawable placeHolder,
                                                final OnInitializeListener listener) {
        // The placeholder is set before the drawable is captured at the expected line, so expected
        // is the placeholder when one is given, and otherwise whatever the view already showed.
        if (placeHolder != null) {
            imageView.setImageDrawable(placeHolder);
        }
        if (listener != null) {
            listener.onStartInitialization();
        }
        // A fresh object for each call, compared by reference, so only the latest call for a view
        // matches its entry in PENDING.
        final Object token = new Object();
        PENDING.put(imageView, token);
        final Drawable expected = imageView.getDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // decode closes the stream in every case, so the caller hands over ownership
                    // of it here.
                    final Bitmap bitmap = decode(is);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // A later call for the same view has replaced the token, so this older
                            // result is discarded and the listener gets no end call.
                            if (PENDING.get(imageView) != token) {
                                return;
                            }
                            // The request is finished, so its entry is removed before the drawable
                            // check.
                            PENDING.remove(imageView);
                            // If something else set a drawable on the view in the meantime, the
                            // decoded bitmap is dropped and onEndInitialization is not called.
                            if (imageView.getDrawable() != expected) {
                                return;
                            }
                            imageView.setImageDrawable(new TileBitmapDrawable(imageView, bitmap));
                            if (listener != null) {
                                listener.onEndInitialization();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Without a listener the exception is dropped and the view keeps its
                    // placeholder.
                    if (listener != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        }, "TileBitmapDrawable").start();
    }

    /**
     * The data is decoded twice, first for its bounds and then for its pixels, and a plain
     * InputStream cannot be rewound, so the whole stream is first copied into a byte array.
     */
    private static Bitmap decode(InputStream is) throws IOException {
        if (is == null) {
            throw new IOException("No image stream");
        }
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            data = out.toByteArray();
        } finally {
            // The stream is closed even when reading it fails.
            is.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is returned; only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // For example, a 10000x5000 image gives sample size 2 (5000x2500, still too wide), then 4,
        // which gives 2500x1250. Data whose bounds can't be read leaves both sizes at -1, so the
        // loop never runs and the full decode below returns null.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off again, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Image could not be decoded");
        }
        return bitmap;
    }
}
