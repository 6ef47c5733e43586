/*
 * Plays a short-term precipitation radar loop inside a dashboard tile. setData stores the tile
 * and, if it has frames and the device is online, restarts the animator; otherwise the animator is
 * cleared. Frame images are requested through Glide from the network executor and placed into
 * CustomTileFrameAnimator by position. Once the animator holds as many frames as the tile lists,
 * playback starts on the main thread after 100 ms. The animationListener field also acts as a run
 * token: each restart replaces it and each clear sets it to null, and every async step compares
 * its captured copy with the field and stops if they differ.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.yc.weatheralarm.AppExecutors;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.model.MapTile;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.util.DashboardRefreshHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.ui.ViewUtils;

import com.yc.weatheralarm.util.CollectionUtils;

public class TileMapPrecipitationWidget extends FrameLayout implements TileWidget {

    /**
     * getMapType runs during field initialisation, before any subclass fields are set, so an
     * override must not read those fields.
     */
    private MapTile data = new MapTile(getMapType());
    /**
     * Volatile because it is written on the main thread but read from the network executor loop
     * and from Glide callbacks.
     */
    private volatile CustomTileFrameAnimator.CAnimatorListener animationListener;
    protected TextView title;
    private TextView tvTime;
    private ImageView mapOverlay;
    private CustomTileFrameAnimator mAnimator;
    /**
     * -1 means no frame is forced after playback starts; any other value is shown as soon as the
     * loop begins.
     */
    private int keyFrameIndex = -1;

    public TileMapPrecipitationWidget(Context context) {
        super(context);
    }

    public TileMapPrecipitationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapType getMapType() {
        return MapType.PRECIPITATION;
    }

    /**
     * The touch listener is set on the whole widget, so the entire tile is tappable. The animator
     * is created here, so mAnimator is non-null once inflation is done.
     */
    public void inflate() {
        inflate(getContext(), R.layout.tile_map_prec_layout, this);
        title = ViewHolder.get(this, R.id.idLocationTextItemTitle);
        tvTime = ViewHolder.get(this, R.id.idPlayerTime);
        mapOverlay = ViewHolder.get(this, R.id.overlayMap);
        setOnTouchListener(this);
        mAnimator = new CustomTileFrameAnimator();
    }

    @Override
    public void performOnClickAction(View view) {
        ViewUtils.disableClickBriefly(this);
        increaseAppRateCounter();
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        MapPrecipitationActivityV2.start(getContext());
    }

    public void onDestroy() {
        clearAnimator();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate();
    }

    @Override
    public void setData(Tile t) {
        this.data = (MapTile) t;
        title.setText(getData().getMapTitleValue(getContext()));
        // Both a non-empty frame list and a connection are needed; offline, the loop is cleared
        // and the time label emptied.
        updateAnimator(!CollectionUtils.isEmpty(getFrames()) && ConnectivityHelper.isConnected());
    }

    public void setBellVisibility(boolean visibility) {
    }

    @Override
    public void setEditMode(boolean editMode) {
    }

    @Override
    public MapTile getData() {
        return data;
    }

    /**
     * Synchronized on the widget and returns the tile's own list, which the network loop and
     * callbacks iterate or measure.
     */
    private synchronized List<MapFrame> getFrames() {
        return data.getShortTermFrames();
    }

    private void updateAnimator(boolean isActive) {
        if (isActive) {
            startAnimator();
        } else {
            clearAnimator();
        }
    }

    /**
     * Stops playback, drops loaded frames, blanks the overlay and cancels a pending start. Setting
     * the listener to null makes in-flight downloads see a changed token and discard their
     * results. It needs mapOverlay and tvTime, so it may only run after inflate.
     */
    private void clearAnimator() {
        if (mAnimator != null) {
            if (mAnimator.isRunning()) {
                mAnimator.stop();
            }
            mAnimator.purge();
        }
        mapOverlay.setBackground(null);
        mapOverlay.removeCallbacks(mapOverlayChangerRunnable);
        animationListener = null;
        tvTime.setText("");
    }

    private void initAnimator() {
        // Maps the frame index the animator reports to that frame's time label. getOrNull returns
        // null for an out-of-range index, in which case the label keeps its previous text.
        animationListener = index -> {
            try {
                MapFrame mapFrame = CollectionsKt.getOrNull(getFrames(), index);
                if (mapFrame != null) {
                    tvTime.setText(mapFrame.getTime());
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }
        };

        // Listener and overlay are set again on each start because clearAnimator ran just before.
        if (mAnimator != null) {
            mAnimator.setAnimationListener(animationListener);
            mAnimator.setImageView(mapOverlay);
        }
    }

    private void startAnimator() {
        // Clearing and then initialising creates a new listener. If setData runs twice in quick
        // succession, the first run's captured listener no longer equals the field, so its loop
        // and callbacks stop adding frames.
        clearAnimator();
        initAnimator();
        List<MapFrame> frames = getFrames();
        if (CollectionUtils.isEmpty(frames)) {
            return;
        }
        setBellVisibility(true);
        final CustomTileFrameAnimator.CAnimatorListener listener = animationListener;
        // Requests are issued from the network executor, one per frame in list order; null frames
        // are skipped, and the loop stops issuing requests as soon as a newer run replaces the
        // token.
        AppExecutors.getInstance().networkIO().execute(() -> {
            for (MapFrame frame : frames) {
                if (frame != null && listener == animationListener) {
                    addBitmap(frame);
                }
            }
        });
    }

    private void addBitmap(MapFrame frame) {
        if (mAnimator != null) {
            // Captured when the request is made, so a bitmap that arrives after a restart can be
            // recognised and ignored.
            final CustomTileFrameAnimator.CAnimatorListener listener = animationListener;
            try {
                Glide.with(getContext())
                        .asBitmap()
                        .load(frame.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                                // Discards the bitmap if the widget was cleared (token null) or
                                // restarted since this request was made.
                                if (listener == null || listener != animationListener) {
                                    return;
                                }
                                // Frames are placed by their own position rather than arrival
                                // order, so downloads that finish out of order still play in
                                // sequence.
                                mAnimator.addFrameAtPosition(new BitmapDrawable(getContext().getResources(), resource),
                                        frame.getPosition());
                                // Playback waits until the counts match exactly. For example, with
                                // six listed frames, the sixth bitmap to arrive triggers the
                                // start; a frame whose load never succeeds keeps the counts apart,
                                // and the loop does not begin.
                                if (mAnimator.getFrames().size() == getFrames().size()) {
                                    // all frames loaded: start playback on the main thread
                                    AppExecutors.getInstance().mainThread().execute(() -> {
                                        // Checked again on the main thread, because a restart can
                                        // happen between posting this task and running it.
                                        if (listener != animationListener) {
                                            return;
                                        }
                                        setBellVisibility(false);

                                        // Posted on the overlay so that clearAnimator's
                                        // removeCallbacks can cancel it before the 100 ms delay
                                        // runs out.
                                        mapOverlay.postDelayed(mapOverlayChangerRunnable, 100);
                                    });
                                }

                            }
                        });
            } catch (OutOfMemoryError ex) {
                Timber.e(ex);
            }
        }
    }

    /**
     * Stops any running playback before starting it again, then jumps to keyFrameIndex when one is
     * set; the null check covers a run before inflation.
     */
    private Runnable mapOverlayChangerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAnimator == null) {
                return;
            }

            if (mAnimator.isRunning()) {
                mAnimator.stop();
            }

            mAnimator.start();
            if (keyFrameIndex != -1) {
                mAnimator.setVisibleFrame(keyFrameIndex);
            }
        }
    };

}
