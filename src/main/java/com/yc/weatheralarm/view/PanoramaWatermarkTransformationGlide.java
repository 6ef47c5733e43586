/*
 * A Glide bitmap transformation that stamps a small label onto each loaded image. It copies the
 * source onto a same-size bitmap, inflates a share layout holding the app icon and the given text,
 * measures and lays that layout out off-screen, converts it to a bitmap and draws it over the
 * top-left corner. The icon chosen depends on whether the build targets the staging server.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.BuildConfig;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.CoreExtensions;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class PanoramaWatermarkTransformationGlide extends BitmapTransformation {

    private Context context;
    private String text;

    public PanoramaWatermarkTransformationGlide(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    private View generateLabel() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_share_webcam, null, false);
        TextView textView = (TextView) root.findViewById(R.id.idText);
        ImageView imageView = (ImageView) root.findViewById(R.id.appIcon);
        if (BuildConfig.SERVER_ENDPOINT.isStagingEnvironment())
            imageView.setImageDrawable(context.getDrawable(R.mipmap.app_icon));
        else
            imageView.setImageDrawable(context.getDrawable(R.drawable.ic_logo));
        textView.setText(text);
        root.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // Measuring with UNSPECIFIED lets the detached layout take its natural size, and layout()
        // then fixes its bounds so it can be rendered to a bitmap without ever being attached to a
        // window.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    @NonNull
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source's own width, height and config and ignores outWidth and
        // outHeight; a pooled bitmap is reused when one matches, otherwise a fresh one is
        // allocated.
        Bitmap bitmap = pool.get(width, height, toTransform.getConfig());

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, toTransform.getConfig());
        }

        Canvas canvas = new Canvas(bitmap);

        canvas.drawBitmap(toTransform, 0, 0, null);

        // Drawn at (0, 0) after the photo, so the label sits on top of the image's top-left
        // corner.
        canvas.drawBitmap(CoreExtensions.getBitmapFromView(generateLabel()), 0, 0, null);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((PanoramaWatermarkTransformationGlide.class.getCanonicalName()).getBytes());
    }
}
