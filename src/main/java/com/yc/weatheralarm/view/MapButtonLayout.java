/*
 * A view, hidden by default, that offers a map button and shares a watermarked panorama of the
 * bound location's livecam. It only becomes visible in full-screen mode, and only when that
 * livecam has shots. setData must come before setFullScreen or sharePanorama, since both read
 * data. Sharing shows a progress dialog and loads the full-size image through Glide with a
 * watermark transform. The bitmap is then handed to a share helper on a background thread, and the
 * dialog is closed on the UI thread afterwards. Dismissing the dialog disposes the public
 * disposable when one is set.
 */
package com.yc.weatheralarm.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.db._model.Livecam;
import com.yc.weatheralarm.helpers.LivecamExtension;
import com.yc.weatheralarm.helpers.shareHelper.WebcamShareHelper;
import com.yc.weatheralarm.model.LocationItem;

import java.util.Date;

import timber.log.Timber;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import com.bumptech.glide.request.RequestListener;


import io.reactivex.rxjava3.disposables.Disposable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

public class MapButtonLayout extends RelativeLayout implements IShareProgressDialog {
    private LocationItem data;
    private Callback callback;
    private boolean isFullScreen = false;
    /**
     * Disposed when the progress dialog reports a dismissal; null means there is nothing to
     * cancel.
     */
    public Disposable disposable;
    private ShareProgressDialog progressDialog;
    private  Target<Bitmap> target;
    @Override
    public void onDialogDismiss() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface Callback {
        void onMapClick();
    }

    public MapButtonLayout(Context context) {
        this(context, null);
    }

    public MapButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MapButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The inflated layout is attached to this view, and the view starts GONE so nothing shows
     * until setFullScreen(true) runs with a livecam that has shots.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_map_button, this);
        progressDialog = new ShareProgressDialog(getContext());
        progressDialog.iShareProgressDialog = this;
        progressDialog.setMessage(getContext().getString(R.string.FavoriteDetails_WebcamShare_Button));
        FrameLayout showOnMap = findViewById(R.id.idShowOnMap);
        showOnMap.setOnClickListener(this::onMapClicked);
        setVisibility(GONE);
    }

    public void setData(LocationItem data) {
        this.data = data;
        // New data without shots hides the view at once, but data with shots does not show it;
        // showing is left to setFullScreen.
        if (!isPanoramaAvailable())
            setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void onMapClicked(View v) {
        if (callback != null) {
            callback.onMapClick();
        }
    }

    private boolean isPanoramaAvailable() {
        return data != null && data.getLivecam() != null && this.data.getLivecam().hasShots();
    }

    public void setFullScreen(boolean fullScreen) {
        // Without shots the call is ignored, and isFullScreen keeps its previous value.
        if (!isPanoramaAvailable())
            return;

        isFullScreen = fullScreen;
        if (isFullScreen) {
            setVisibility(VISIBLE);
            // Fades from fully transparent to opaque over 250 ms.
            animateViewOnShow();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * data is dereferenced without a null check, so setData must have been called first; with no
     * livecam, no dialog is shown and nothing happens.
     */
    public void sharePanorama() {
        if (data.getLivecam() != null) {
            // The dialog cannot be closed by touching outside it, so it stays up until the load or
            // share path closes it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            sharePanoramaPhoto(data.getLivecam());
        }
    }

    private void animateViewOnShow() {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        startAnimation(alphaAnimation);
    }

    private void dismissProgressIfShowing() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void sharePanoramaPhoto(final Livecam webCam) {
        // With no images or an empty full-size URL, the dialog just shown is closed and nothing is
        // loaded.
        if (webCam.getImages() == null || webCam.getImages().getFullSizeImageUrl().isEmpty()) {
            dismissDialog();
            return;
        }

        final String fullSizeImageUrl = webCam.getImages().getFullSizeImageUrl();
        // The watermark is the livecam name with altitude, followed by the shot time rendered in
        // the livecam's own time zone.
        final String waterMarkText = getInfoLabelShareText(
                LivecamExtension.getNameWithAltitude(webCam), webCam.getShotTimestamp(), webCam.getTimeZone());
        // preload() runs the request without a view, so the listener below is the only consumer of
        // the transformed bitmap; returning false from both callbacks leaves Glide's default
        // handling in place.
        Glide.with(getContext())
                .asBitmap()
                .transform(new PanoramaWatermarkTransformationGlide(getContext(), waterMarkText))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Timber.e(e, "Failed to load bitmap from panorama URL");
                        dismissDialog();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        // The copy gives the background thread its own mutable ARGB_8888 bitmap
                        // instead of the resource Glide manages.
                        final Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);

                        // Sharing runs off the main thread; the context must be a DetailActivity,
                        // or the cast throws.
                        new Thread(() -> {
                            new WebcamShareHelper(bitmap, waterMarkText, webCam.getTitle(), webCam.getId(),
                                    (DetailActivity) getContext()).share();
                            dismissDialog();
                        }).start();

                        return false;
                    }
                }).load(fullSizeImageUrl).preload();
    }

    /**
     * This is reached from Glide callbacks and from the share thread, so the dismissal is posted
     * to the UI thread; the context must be an Activity.
     */
    private void dismissDialog() {
        ((Activity) getContext()).runOnUiThread(this::dismissProgressIfShowing);
    }

    /**
     * Example: a shot at 10:30 UTC with a zone one hour ahead yields the name, a comma, then the
     * date part followed by ", 11:30". A null dateUtc makes Joda use the current time.
     */
    private String getInfoLabelShareText(String name, @Nullable Date dateUtc, String timeZone) {
        final String dateTime = new DateTime(dateUtc)
                .withZone(DateTimeZone.forID(timeZone))
                .toString("dd.MM.yyyy, HH:mm");
        return TextUtils.concat(name, ", ", dateTime).toString();
    }

}
