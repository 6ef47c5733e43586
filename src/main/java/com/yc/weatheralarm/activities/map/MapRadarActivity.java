/*
 * Abstract base for radar map screens that download timed map frames, scale them onto the map
 * image and play them back along a slider. Subclasses supply the frame list and map view.
 * initRadar wires the controls, and updateUI starts loading. Short-term frames come first; once
 * all are stored, the slider is reloaded, map pins are rebuilt and long-term frames are fetched.
 * Decoded frames are shared through mapFrameDrawables, which the image callbacks fill and
 * onFrameChanged reads for each frame the slider's scroll emits. Playback runs a scroll animator
 * from the slider, gated by the initialized and isPlaying flags.
 */
package com.yc.weatheralarm.activities.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.ErrorLoggingMapFunction;
import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.maps.CityLabelsMapView;
import com.yc.weatheralarm.maps.MapPinHelper;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.model.TileExtensions;
import com.yc.weatheralarm.view.map.MapFrameSliderInterface;
import com.yc.weatheralarm.view.map.MapFramesSlider;

import app.ui.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public abstract class MapRadarActivity extends MapsHelperActivity implements MapFrameSliderInterface {

    /**
     * Intent extra keys read by setMapData; a missing entity ID becomes -1 and a missing
     * details-page flag becomes false.
     */
    public static final String ALARM = "alarm";
    public static final String ENTITY_ID = "entityID";
    public static final String FROM_DETAILS_PAGE = "from_details_page";
    @NonNull
    public abstract List<MapFrame> getFrameList();

    public abstract CityLabelsMapView getMapView();

    private ProgressBar framesPlayerProgressBar;
    private Button deltaButton;
    private View playbackIndicator;
    private View mapControlsContainer;
    private TextView radarTime;
    private TextView mapFramePrefix;
    /**
     * False while the slider is being rebuilt; until it turns true, play presses are ignored and
     * setProgressVisible keeps the play and delta buttons hidden.
     */
    private boolean initialized = false;
    private boolean isPlaying = false;

    private ImageButton playPauseButton;
    protected MapFramesSlider mapFrameSlider;

    /**
     * Gets onNext once every frame in getFrameList has a drawable; onFrameChanged waits on it when
     * playback reaches a frame not yet loaded.
     */
    private mn.a_2<Unit> mapFrameDrawablesAllFramesSubject = new mn.a_2<>();
    private final nm.b_2 compositeDisposable = new nm.b_2();

    /**
     * Frame-to-drawable store filled from the image callbacks; its size is compared with the
     * short-frame count and then with the full frame count to decide when each loading phase is
     * done.
     */
    private final Map<MapFrame, Drawable> mapFrameDrawables = new ConcurrentHashMap<>();

    /**
     * Non-null means playback was started and not cleared; pauseAnimation cancels a running
     * animator but keeps the reference, which onResume and onFrameChanged read.
     */
    private Animator animator;


    /**
     * Any frame that is not of the short-term type counts as long-term.
     */
    public static Boolean isLongTermFrame(MapFrame frame) {
        return !frame.isShortTermFrameType();
    }

    /**
     * Hands the built pins to the map view together with the entity ID, alarm and details-page
     * flag from the launching intent.
     */
    public static void setMapData(MapRadarActivity receiver, List list) {
        receiver.getMapView().setData(list, receiver.getIntent().getIntExtra(ENTITY_ID, -1),
                (IAlarm) receiver.getIntent().getParcelableExtra(ALARM),
                receiver.getIntent().getBooleanExtra(FROM_DETAILS_PAGE, false));
    }

    /**
     * Static accessors that take the instance explicitly; the anonymous callbacks below reach
     * private state and methods through them.
     */
    public static Map getMapFrameDrawables(MapRadarActivity receiver) {
        return receiver.mapFrameDrawables;
    }

    public static mn.a_2 getMapFrameDrawablesAllFramesSubject(MapRadarActivity receiver) {
        return receiver.mapFrameDrawablesAllFramesSubject;
    }

    public static void markInitialized(MapRadarActivity receiver) {
        receiver.initialized = true;
    }

    public static Drawable drawableFromBitmap(MapRadarActivity receiver, Bitmap mapFrame) {
        return receiver.loadDrawableFromBitmap(mapFrame);
    }

    public static void invokeLoadLongFrames(MapRadarActivity receiver) {
        receiver.loadLongFrames();
    }

    public static void invokePausePlayback(MapRadarActivity receiver) {
        receiver.pausePlayback();
    }

    public static void invokeStartPlayback(MapRadarActivity receiver) {
        receiver.startPlayback();
    }

    /**
     * Example: 150 minutes gives 150 / 60 = 2 plus 1 for the 30-minute remainder, so 3; -150 gives
     * -2 (Java division truncates toward zero) minus 1, so -3; 89 minutes gives 1, since 29 is
     * below 30.
     */
    public static int calculateHoursDifference(DateTime from, DateTime to) {
        int minutes = Minutes.minutesBetween(from, to).getMinutes();
        // Rounds to whole hours; a remainder of 30 minutes or more counts as a full hour.
        if (Math.abs(minutes) < 60) {
            if (minutes >= 30) {
                return 1;
            }
            if (minutes <= -30) {
                return -1;
            }
            return 0;
        }
        if (minutes < 0) {
            return minutes / 60 - (Math.abs(minutes % 60) >= 30 ? 1 : 0);
        }
        return minutes / 60 + (minutes % 60 >= 30 ? 1 : 0);
    }

    public static void invokeUpdateMapView(MapRadarActivity receiver) {
        receiver.updateMapView();
    }

    /**
     * Has no effect when the map view is missing or already holds a drawable; reloadSlider calls
     * it.
     */
    private void loadBitmaps() {
        if (getMapView() == null) {
            return;
        }

        // Without a map drawable yet, wait for the next layout pass before loading the frames.
        if (getMapView().getDrawable() == null) {
            getMapView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so this listener fires once rather than on every later layout.
                    getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    MapRadarActivity.this.updateUI();
                }
            });
        }
    }

    /**
     * Needs the map view to already hold a drawable. Example: a map width of 1000 and a 500x400
     * frame give a factor of 2.0 and bounds of 1000x800.
     */
    private Drawable loadDrawableFromBitmap(Bitmap mapFrame) {
        Drawable result = null;
        if (mapFrame != null) {
            result = new BitmapDrawable(getResources(), mapFrame);
        }
        if (result != null) {
            // Scale the frame to the map's width, keeping its aspect ratio.
            float scaleFactorRadar = (float) getMapView().getDrawable().getIntrinsicWidth() / (float) result.getIntrinsicWidth();

            result.setBounds(0, 0, getMapView().getDrawable().getIntrinsicWidth(), (int) ((float) result.getIntrinsicHeight() * scaleFactorRadar));
        }
        return result;
    }

    private void loadLongFrames() {
        // Each long frame is requested as a bitmap through Glide; callbacks can arrive in any
        // order, so completion is judged by count, not by which frame arrives last.
        List<MapFrame> range = CollectionsKt.filter(getFrameList(), frame -> isLongTermFrame(frame));
        for (final MapFrame frame : range) {
            com.bumptech.glide.c_2.d(this)
                    .e(this)
                    .asBitmap()
                    .load_5(frame.getUrl())
                    .diskCacheStrategy(ga.l_2.a)
                    .into(new xa.c_2<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, ya.b_2<? super Bitmap> transition) {
                            Drawable drawable = drawableFromBitmap(MapRadarActivity.this, resource);
                            if (drawable != null) {
                                // The lock spans both the put and the size check, so concurrent
                                // callbacks cannot both add and then both find the full count.
                                synchronized (getMapFrameDrawables(MapRadarActivity.this)) {
                                    getMapFrameDrawables(MapRadarActivity.this).put(frame, drawable);
                                    // A size equal to the whole frame list, short frames included,
                                    // means every frame is loaded.
                                    if (getMapFrameDrawables(MapRadarActivity.this).values().size() == getFrameList().size()) {
                                        getMapFrameDrawablesAllFramesSubject(MapRadarActivity.this).onNext(Unit.INSTANCE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

    }

    private void loadShortFrames() {
        // Counted before any load starts; the map's size is compared with this to detect the end
        // of the short phase.
        final Integer shortFramesSize = CollectionsKt.filter(getFrameList(), frame -> frame.isShortTermFrameType()).size();
        List<MapFrame> range = CollectionsKt.filter(getFrameList(), frame -> frame.isShortTermFrameType());
        for (final MapFrame frame : range) {
            com.bumptech.glide.c_2.d(this)
                    .e(this)
                    .asBitmap()
                    .load_5(frame.getUrl())
                    .diskCacheStrategy(ga.l_2.a)
                    .into(new xa.c_2<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, ya.b_2<? super Bitmap> transition) {
                            Drawable drawable = drawableFromBitmap(MapRadarActivity.this, resource);
                            if (drawable != null) {
                                synchronized (getMapFrameDrawables(MapRadarActivity.this)) {
                                    getMapFrameDrawables(MapRadarActivity.this).put(frame, drawable);
                                    // Example: with 6 short frames, the sixth stored drawable
                                    // rebuilds the slider, rebuilds the map pins and then starts
                                    // fetching long frames.
                                    if (getMapFrameDrawables(MapRadarActivity.this).values().size() == shortFramesSize) {
                                        reloadSlider();
                                        invokeUpdateMapView(MapRadarActivity.this);
                                        invokeLoadLongFrames(MapRadarActivity.this);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Jumps the slider to its start and plays from there, whether or not playback was running.
     */
    private void onDeltaButtonPressed() {
        if (isPlaying) {
            pausePlayback();
        }

        mapFrameSlider.scrollToStart();
        startPlayback();
    }

    /**
     * Ignored until initialized, so presses while the slider is rebuilding do nothing; otherwise
     * it toggles between pause and play.
     */
    private void onPlayPressed(View view) {
        if (!this.initialized) {
            return;
        }

        if (this.isPlaying) {
            this.pausePlayback();
        } else {
            this.startPlayback();
        }

    }

    /**
     * A running animator is cancelled but kept, so animator stays non-null after a pause; an idle
     * one is dropped to null.
     */
    private void pauseAnimation() {
        if (this.animator == null) {
            return;
        }

        if (this.animator.isRunning()) {
            this.animator.cancel();
        } else {
            this.animator = null;
        }

    }

    /**
     * Acts only while playing, so repeated calls do not cancel again or reset the icon.
     */
    private void pausePlayback() {
        hq.a_2.a.d("pausePlayback", new Object[0]);
        if (this.isPlaying) {
            this.isPlaying = false;

            this.playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_slider_play_arrow));
            this.pauseAnimation();
        }

    }

    /**
     * The slider supplies the animator; the linear interpolator keeps the scroll at a constant
     * speed.
     */
    private void startAnimation() {
        this.animator = mapFrameSlider.createScrollAnimator();

        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Pauses only if the animator still reports itself running when its end callback
                // fires.
                if (animation != null && animation.isRunning()) {
                    invokePausePlayback(MapRadarActivity.this);
                }

            }
        });
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.start();
        hq.a_2.a.d("Starting animation", new Object[0]);
    }

    /**
     * Cancels any previous animator before creating a new one, so a second scroll animation is not
     * started alongside a running one.
     */
    private void startPlayback() {
        hq.a_2.a.d("startPlayback", new Object[0]);
        this.isPlaying = true;

        this.playPauseButton.setImageDrawable(getDrawable(R.drawable.ic_pause_slider));
        this.playbackIndicator.setVisibility(View.VISIBLE);
        this.pauseAnimation();
        this.startAnimation();
    }

    /**
     * Skipped until the map has a drawable, because pin positions are computed from its intrinsic
     * width and height; the latitude and longitude extras default to -1.0 when absent.
     */
    private void updateMapView() {
        if (getMapView() != null && getMapView().getDrawable() != null) {

            final long start = System.currentTimeMillis();

            int height = getMapView().getDrawable().getIntrinsicHeight();
            int width = getMapView().getDrawable().getIntrinsicWidth();

            compositeDisposable.r(MapsHelper.generateMapPinModelWithAlarmPin(this.getData(), width, height, DateTime.now().toDate(), null, MapPinHelper.class, getIntent().getDoubleExtra("latitude", -1.0), getIntent().getDoubleExtra("longitude", -1.0))
                    .subscribeOn(ln.a_2.c)
                    .observeOn(lm.a_2.a(), true).subscribe(list -> setMapData(this, list), new ErrorLoggingMapFunction(), () -> {
                // Completion only reports how long building the pins took.
                Object[] args = new Object[]{TimingUtils.elapsedMillis(start)};
                hq.a_2.a.d("Creating weather items ms: %d", args);
            }));
        }
    }

    @Override
    public void animationEnded() {
        // Posted through the delta button's queue, so playback restarts after the current callback
        // returns.
        deltaButton.post(() -> MapRadarActivity.this.startPlayback());

    }

    /**
     * Must run before onStart, which reads mapFrameSlider, and before setProgressVisible or any
     * playback method, since these use the views found here.
     */
    public void initRadar() {
        framesPlayerProgressBar = (ProgressBar) findViewById(R.id.mapFramesProgressBar);
        mapControlsContainer = findViewById(R.id.maps_controls_container);
        radarTime = (TextView) findViewById(R.id.mapFrameTime);
        mapFramePrefix = (TextView) findViewById(R.id.mapFramePrefix);

        mapFrameSlider = (MapFramesSlider) findViewById(R.id.mapFramesSlider);
        mapFrameSlider.setMapFrameSliderInterface(this);
        playPauseButton = (ImageButton) findViewById(R.id.playPauseButton);

        playPauseButton.setOnClickListener((view) -> {
            ViewUtils.disableClickBriefly(view);
            MapRadarActivity.this.onPlayPressed(view);
        });

        playbackIndicator = findViewById(R.id.playbackIndicator);
        deltaButton = (Button) findViewById(R.id.deltaButton);
        deltaButton.setOnClickListener(view -> MapRadarActivity.this.onDeltaButtonPressed());
        // Touching the slider stops playback; the view then handles the touch normally and its
        // result is returned.
        mapFrameSlider.setOnTouchListener((view, event) -> {
            if (MapRadarActivity.this.isPlaying) {
                pausePlayback();
            }
            return view.onTouchEvent(event);
        });

        getWindow().setNavigationBarColor(getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary));
    }

    /**
     * Called for each frame the slider's scroll emits. It updates the labels and draws the frame's
     * drawable as a map layer. When playback reaches a frame not loaded yet, it pauses and waits
     * for all frames instead.
     */
    public void onFrameChanged(MapFrame frame) {
        long start = System.currentTimeMillis();
        try {
            // Update the UI.
            int prefixColor = (frame.isForecastCategory()) ? getColor(R.color.colorStormForecast) : getColor(R.color.colorStormObservation);
            mapFramePrefix.setTextColor(prefixColor);
            mapFramePrefix.setText(TileExtensions.getPrefixText(frame, this));
            radarTime.setText(MapsHelper.getDayAndTime(frame, this, "Europe/Zurich"));
            DateTime dt = new org.joda.time.DateTime((frame.getTimestamp()));
            int hoursDiff = calculateHoursDifference(DateTime.now(), dt);
            // Positive differences get a plus sign and negatives carry their own minus; for
            // example 2 gives "+2 h", -3 gives "-3 h" and 0 gives "0 h".
            String diffLabel = (hoursDiff > 0) ? "+" : "";
            deltaButton.setText(TextUtils.concat(diffLabel, String.valueOf(hoursDiff), " h"));

            // A non-null animator is taken as the sign that playback was in progress.
            Boolean previousWasAnimatingBoolean = Boolean.valueOf(this.animator != null);

            Drawable frameImage = (Drawable) mapFrameDrawables.get(frame);
            Boolean bitmapMissing = Boolean.valueOf(frameImage == null);

            if (previousWasAnimatingBoolean && bitmapMissing) {
                pausePlayback();
                setProgressVisible(true);
                // Once every frame is loaded, the progress hides, playback restarts and this frame
                // is drawn; on error, long frames are requested again.
                compositeDisposable.r(mapFrameDrawablesAllFramesSubject.subscribeOn(lm.a_2.a()).subscribe(t -> {
                            setProgressVisible(false);
                            playPauseButton.post(() -> MapRadarActivity.this.startPlayback());

                            Drawable drawable = mapFrameDrawables.get(frame);

                            if (drawable != null && getMapView() != null) {
                                getMapView().addOneLayer(drawable, null);
                            }
                        },
                        e -> {
                            loadLongFrames();
                        }
                ));
            } else {
                // If the frame has no drawable and playback was not running, nothing is drawn for
                // it.
                setProgressVisible(false);
                Drawable drawable = mapFrameDrawables.get(frame);
                if (drawable != null && getMapView() != null) {
                    getMapView().addOneLayer(drawable, null);
                }
            }
        } catch (Exception e) {
            hq.a_2.a(e);
        } finally {
            Object[] args = new Object[]{frame, TimingUtils.elapsedMillis(start)};
            hq.a_2.a.d("MapFrame: %s changed in %dms", args);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while uninitialized, so a pause during slider setup leaves playback state alone.
        if (initialized) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animator survives onPause because pauseAnimation keeps a cancelled one; since
        // onPause cleared isPlaying, this toggle resumes playback if initialized.
        if (this.animator != null) {
            this.onPlayPressed(this.playPauseButton);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Frames chosen by scrolling feed onFrameChanged, and errors go to
        // ErrorLoggingMapFunction.
        qn.b_2.a(mapFrameSlider.getMapFrameScrollChangeObservable()
                .subscribe(this::onFrameChanged, new ErrorLoggingMapFunction()), qn.d_2.e(this));
    }

    @Override
    public void onStop() {
        compositeDisposable.b();
        super.onStop();
    }

    /**
     * Does nothing until getData reports all images loaded. Otherwise it marks the screen
     * uninitialized and pauses playback. An empty frame list then finishes at once; any other list
     * is fed to the slider, and the method waits for the slider's next layout before marking it
     * initialized and starting playback.
     */
    public void reloadSlider() {
        if (!getData().isAllImagesLoaded()) {
            return;
        }

        // Cleared first so play presses are ignored until the rebuilt slider has been laid out.
        initialized = false;
        pausePlayback();
        loadBitmaps();

        if (getFrameList().isEmpty()) {
            initialized = true;
            setProgressVisible(false);
            return;
        }

        mapFrameSlider.setData(getFrameList(), null);
        mapFrameSlider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapFrameSlider.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                markInitialized(MapRadarActivity.this);
                // The progress stays visible if getData still reports loading.
                setProgressVisible(getData().isLoading());

                invokeStartPlayback(MapRadarActivity.this);
            }
        });
    }

    @Override
    public void setMapUIControlsVisibility(boolean visible) {
        super.setMapUIControlsVisibility(visible);
        mapControlsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);

        // Each change is posted to its view's queue. The play and delta buttons hide, and the
        // progress bar shows, while progress is requested or before initialization; for example,
        // visible false with initialized false still shows the bar.
        playPauseButton.post(() -> {
            if (playPauseButton != null) {
                playPauseButton.setVisibility((visible | !initialized) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        deltaButton.post(() -> {
            if (deltaButton != null) {
                deltaButton.setVisibility((visible | !initialized) ? View.GONE : View.VISIBLE);
            }
        });

        framesPlayerProgressBar.post(() -> {
            if (framesPlayerProgressBar != null) {
                framesPlayerProgressBar.setVisibility((visible | !initialized) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateUI() {
        // Entry point for loading: fetching the short frames starts the chain that later rebuilds
        // the slider and fetches the long frames.
        loadShortFrames();
    }

}
