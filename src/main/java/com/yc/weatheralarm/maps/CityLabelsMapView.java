/*
 * Renders map pins to bitmaps off the main thread and draws them over the map image. setData
 * stores the pin list, cancels any earlier rendering, and renders each pin on io threads: pins
 * with data become text labels, and data-less pins become an alarm or location pin. The results
 * reach onBitmapsGenerated on the main thread, which replaces mapPinHelperHashMap. onDraw then
 * draws the labels, then drawPin, then the alarm or location pin, each filtered by the current
 * zoom level. init must run before setData because rendering reuses the views it inflates, and
 * taps are hit-tested against the size at which the alarm pin was last drawn.
 */
package com.yc.weatheralarm.maps;

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnDispose;
import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.RadarAlarmClickInterface;
import com.yc.weatheralarm.activities.map.TimingUtils;
import com.yc.weatheralarm.api.ApiClient;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.helper.DetailPageDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.lifecycle.disposables.LifecycleDisposables;
import app.ui.DisplayUtils;
import com.yc.weatheralarm.util.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

import io.reactivex.rxjava3.internal.observers.BiConsumerSingleObserver;

public class CityLabelsMapView extends MapView {
    /**
     * Destination rectangle shared by every drawBitmap call; it is reset before each use, so no
     * rectangle is allocated per pin per frame.
     */
    protected Rect balloon_bounds = new Rect();
    protected int drawableHeight;
    protected int drawableWidth;
    /**
     * Pins from the last setData call; both the draw loops and onSingleTap walk them in list
     * order.
     */
    protected List<? extends MapPinHelper> mapPinHelpers;
    /**
     * Width and height of the alarm or location pin as last drawn, in map units; onSingleTap uses
     * them as the tap target and sees zero until one has been drawn.
     */
    protected int alarmPinDrawableWidth;
    protected int alarmPinDrawableHeight;
    /**
     * Rendered bitmap per pin, replaced as a whole in onBitmapsGenerated; drawCityPin skips any
     * pin that has no entry.
     */
    protected HashMap<MapPinHelper, Bitmap> mapPinHelperHashMap;
    private Point pointPin;
    /**
     * Holds the in-flight rendering subscription so the next setData can dispose it before
     * starting new work.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Long screen side over short side, so it is at least 1 in either orientation.
     */
    private float deviceAspectRatio;
    RadarAlarmClickInterface radarAlarmClickInterface;
    private ConstraintLayout icPin, icLocationPin;
    private TextView tvTitle;
    /**
     * Copy of the most recent alarm or location pin bitmap; every data-less pin is drawn with it,
     * not with its own map entry.
     */
    Bitmap alarmIcon;


    Integer i = 0;

    /**
     * Chooses the location pin over the alarm pin in drawPoiAlarmPin.
     */
    Boolean isFromDetailsFloatButton = false;
    /**
     * Pin whose data has this entity id is kept visible at every zoom, and the id is passed back
     * when the alarm pin is tapped.
     */
    Integer entityId;

    IAlarm alarm;


    public CityLabelsMapView(Context context) {
        this(context, null);
    }

    public CityLabelsMapView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public CityLabelsMapView(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);

        // For example, 1080x2400 and 2400x1080 both give 2400 / 1080 ≈ 2.22.
        deviceAspectRatio = DisplayUtils.screenWidth > DisplayUtils.screenHeight
                ? (float) DisplayUtils.screenWidth / DisplayUtils.screenHeight
                : (float) DisplayUtils.screenHeight / DisplayUtils.screenWidth;

        mapPinHelperHashMap = new HashMap<>();

        compositeDisposable = new CompositeDisposable();

    }

    /**
     * Inflates the three template views without a parent; each is rerendered for every bitmap of
     * its kind, and the synchronized render methods lock on this view so two io threads never lay
     * out a template at the same time.
     */
    public void init() {
        tvTitle = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.pin_map_city_title, null);
        icPin = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.pin_map_city_pin, null);
        icLocationPin = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.pin_map_city_pin_2, null);
    }

    /**
     * Each pin is rendered through createPinSingle, with at most ApiClient.getMaxConcurrency()
     * running at once, and the pairs are reduced into one map; an empty list gives an empty map.
     * delayErrors lets the other pins finish, but one failure still fails the whole Single after
     * they do.
     */
    private Single<Map<MapPinHelper, Bitmap>> generateBitmaps(List<? extends MapPinHelper> mapPinHelpers, Integer entityId, IAlarm alarm) {
        return Observable.fromIterable(mapPinHelpers)
                .cast(MapPinHelper.class)
                .flatMap(mapPinHelper -> createPinSingle(alarm, entityId, mapPinHelper), true,
                        ApiClient.getMaxConcurrency())
                .reduce(new HashMap<>(), CityLabelsMapView::putPairIntoMap);
    }

    /**
     * Pins with data become a text label; a data-less pin becomes the location pin when there is
     * no alarm and the alarm pin when there is one.
     */
    private Bitmap createPinBitmap(MapPinHelper mapPinHelper, IAlarm alarm) throws Exception {
        if (mapPinHelper.getData() == null) {
            if (alarm == null) {
                return createBitmapFromHelperLocationPin(icLocationPin);
            }
            else
                return createBitmapFromHelperAlarmPin(icPin, alarm);
        } else {
            return createBitmapFromHelper(getDrawingView(), mapPinHelper);
        }
    }

    /**
     * Renders on an io thread, then marks data-less pins and the pin for entityId with zoom level
     * 0. Both draw loops keep pins with level at or below the current level, which is never below
     * 1.
     */
    private ObservableSource<Pair<MapPinHelper, Bitmap>> createPinSingle(IAlarm alarm, Integer entityId, MapPinHelper mapPinHelper) throws Throwable {
        return Observable.fromCallable(() -> createPinBitmap(mapPinHelper, alarm))
                .subscribeOn(Schedulers.io())
                .map(bitmap -> {
                    // Zoom level 0 keeps this pin visible at every zoom
                    if (mapPinHelper.getData() == null || mapPinHelper.getData().getEntityId() == entityId)
                        mapPinHelper.setZoomLevel(0);
                    // The pair keeps the helper object itself, so the reduced map is keyed by the
                    // same instances that the draw loops look up.
                    return Pair.create(mapPinHelper, bitmap);
                });
    }

    /**
     * Resets state and starts a new rendering pass; the old bitmaps stay on screen until the new
     * map arrives.
     */
    public void setData(List<? extends MapPinHelper> mapPinHelpers, Integer entityId, IAlarm alarm, Boolean isFromDetailsFloatButton) {
        this.mapPinHelpers = mapPinHelpers;
        this.isFromDetailsFloatButton = isFromDetailsFloatButton;
        this.alarm = alarm;

        // Used only to log how long rendering took.
        final long startTime = System.currentTimeMillis();
        this.entityId = entityId;
        // Disposes the previous pass so a slower, older result cannot overwrite the map after this
        // one.
        compositeDisposable.clear();

        Single<Map<MapPinHelper, Bitmap>> observed = generateBitmaps(mapPinHelpers, entityId, alarm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Clears the pending work again once this subscription is disposed
        Action clearAction = compositeDisposable::clear;
        Single<Map<MapPinHelper, Bitmap>> disposing = new SingleDoOnDispose<>(observed, clearAction);
        BiConsumer<Map<MapPinHelper, Bitmap>, Throwable> resultConsumer = (map, t) -> onBitmapsGenerated(startTime, map, t);
        BiConsumerSingleObserver<Map<MapPinHelper, Bitmap>> observer = new BiConsumerSingleObserver<>(resultConsumer);
        // Subscribes before registering, so the observer is disposed either by the next setData or
        // by the lifecycle of the context. The context must be a LifecycleOwner or the cast
        // throws.
        disposing.subscribe(observer);
        compositeDisposable.add(observer);
        LifecycleDisposables.addTo(observer, LifecycleDisposables.lifecycleDisposableOf((androidx.lifecycle.LifecycleOwner) getContext()));
    }

    /**
     * Reduce step: a later pair with an equal key replaces the earlier one, and the same map is
     * returned so all pairs accumulate in the seed.
     */
    private static Map<MapPinHelper, Bitmap> putPairIntoMap(Map<MapPinHelper, Bitmap> h, Pair<MapPinHelper, Bitmap> p) throws Throwable {
        h.put(p.first, p.second);
        return h;
    }

    /**
     * Measures the label unconstrained so the bitmap fits the text exactly, and lays it out at the
     * origin because the template has no parent to do so before it is drawn to a bitmap.
     */
    public synchronized Bitmap createBitmapFromHelper(View ca, MapPinHelper mapPinHelper) {
        TextView pin = (TextView) ca;

        pin.setText(mapPinHelper.getName());

        pin.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int wms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pin.measure(wms, hms);
        pin.layout(0, 0, pin.getMeasuredWidth(), pin.getMeasuredHeight());

        return CoreExtensions.getBitmapFromView(pin);
    }

    public synchronized Bitmap createBitmapFromHelperAlarmPin(View ca, IAlarm alarm) {
        ConstraintLayout pin = (ConstraintLayout) ca;
        ImageView tvCityName = pin.findViewById(R.id.tvCityName);
        ImageView tvIcon = pin.findViewById(R.id.ivAlarmIcon);

        pin.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size), (int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size)));
        int wms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pin.measure(wms, hms);
        pin.layout(0, 0, pin.getMeasuredWidth(), pin.getMeasuredHeight());
        pin.setBackgroundColor(getContext().getColor(2131100668));

        // Ordinal 1 gives yellow, 2 gives orange, and any other ordinal, including 0, gives red.
        if (alarm.getAlarmLevel().ordinal() == 1) {
            tvCityName.setImageDrawable(getContext().getDrawable(R.drawable.ic_danger_level_pin_yellow));
        } else if (alarm.getAlarmLevel().ordinal() == 2) {
            tvCityName.setImageDrawable(getContext().getDrawable(R.drawable.ic_danger_level_pin_orange));
        } else
            tvCityName.setImageDrawable(getContext().getDrawable(R.drawable.ic_danger_level_pin_red));

        tvCityName.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size), (int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size)));
        int wms2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvCityName.measure(wms2, hms2);
        // The frame image fills the whole pin, using the pin's measured size rather than its own.
        tvCityName.layout(0, 0, pin.getMeasuredWidth(), pin.getMeasuredHeight());

        tvIcon.setImageDrawable(getContext().getDrawable(AlarmCodeMapping.getInstance().getImageMappingDrawableRes(alarm.getWarnType(), alarm.getPriority())));
        tvIcon.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size), (int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size)));
        int wms3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvIcon.measure(wms3, hms3);
        // Insets the warning icon inside the frame. With a 100 px square pin: left 20, top 24,
        // right 100 − 26 = 74, bottom 74.
        tvIcon.layout((int) (pin.getMeasuredWidth() * 0.20), (int) (pin.getMeasuredWidth() * 0.24), pin.getMeasuredHeight() - (int) (pin.getMeasuredHeight() * 0.26), tvCityName.getMeasuredHeight() - (int) (tvCityName.getMeasuredHeight() * 0.26));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size), (int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size));

        // Captured only after both children are laid out, so the frame and icon are both in the
        // bitmap.
        Bitmap original = CoreExtensions.getBitmapFromView(pin);
        // The copy goes to alarmIcon for drawing, and the original is returned into the result
        // map.
        Bitmap mutable = Bitmap.createBitmap(original.getWidth(),
                original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(mutable);
        canvas.drawBitmap(original, 0f, 0f, null);
        alarmIcon = mutable;


        return original;
    }

    /**
     * Same steps as the alarm pin, with a green circle filling the frame and the pin graphic inset
     * over it.
     */
    public synchronized Bitmap createBitmapFromHelperLocationPin(View ca) {
        ConstraintLayout pin = (ConstraintLayout) ca;
        ImageView icLocationItem = pin.findViewById(R.id.locationCircle);
        ImageView mapLocationPinPart = pin.findViewById(R.id.locationPin);
        pin.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.current_location_title_height), (int) getContext().getResources().getDimensionPixelSize(R.dimen.current_location_title_height)));
        int wms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pin.measure(wms, hms);
        pin.layout(0, 0, pin.getMeasuredWidth(), pin.getMeasuredHeight());
        pin.setBackgroundColor(getContext().getColor(2131100668));

        icLocationItem.setImageDrawable(getContext().getDrawable(R.drawable.ic_danger_level_pin_green));
        icLocationItem.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.current_location_title_height), (int) getContext().getResources().getDimensionPixelSize(R.dimen.current_location_title_height)));
        int wms2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        icLocationItem.measure(wms2, hms2);
        icLocationItem.layout(0, 0, pin.getMeasuredWidth(), pin.getMeasuredHeight());

        mapLocationPinPart.setLayoutParams(new ViewGroup.LayoutParams((int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size), (int) getContext().getResources().getDimensionPixelSize(R.dimen.alarm_pin_size)));
        int wms3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hms3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mapLocationPinPart.measure(wms3, hms3);
        // With a 100 px square pin: left 16, top 18, right 74, bottom 74.
        mapLocationPinPart.layout((int) (pin.getMeasuredWidth() * 0.16), (int) (pin.getMeasuredWidth() * 0.18), pin.getMeasuredHeight() - (int) (pin.getMeasuredHeight() * 0.26), icLocationItem.getMeasuredHeight() - (int) (icLocationItem.getMeasuredHeight() * 0.26));
        mapLocationPinPart.setBackgroundColor(getContext().getColor(2131100668));

        Bitmap original = CoreExtensions.getBitmapFromView(pin);
        Bitmap mutable = Bitmap.createBitmap(original.getWidth(),
                original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(mutable);
        canvas.drawBitmap(original, 0f, 0f, null);
        alarmIcon = mutable;

        return original;
    }

    /**
     * Runs on the main thread. On failure the error is logged and the map is null, so all bitmaps
     * are cleared. Otherwise the new set replaces the old one rather than merging with it.
     */
    private void onBitmapsGenerated(long startTime, Map<MapPinHelper, Bitmap> mapPinHelperMap, Throwable t) throws Throwable {
        if (t != null) Timber.e(t);

        mapPinHelperHashMap.clear();
        if (mapPinHelperMap != null) {
            mapPinHelperHashMap.putAll(mapPinHelperMap);
        }

        refresh();

        Timber.d("Generated %s bitmaps in %dms", mapPinHelperHashMap.size(),
                TimingUtils.elapsedSince(startTime));
    }

    /**
     * Labels and data-less pins are drawn with mDrawMatrix concatenated, so their coordinates are
     * map coordinates. Each save and restore keeps that matrix out of the drawPin call between
     * them, and the alarm or location pin is drawn last so it sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawPin = false;

        super.onDraw(canvas);

        int save = canvas.save();
        canvas.concat(mDrawMatrix);
        drawCityLabels(canvas);
        canvas.restoreToCount(save);

        drawPin(canvas);

        final int saved = canvas.save();
        canvas.concat(mDrawMatrix);
        drawPoiAlarmPin(canvas);
        canvas.restoreToCount(saved);

    }

    /**
     * Draws only pins that have data. A pin that throws is logged and skipped, so the rest of the
     * frame still draws.
     */
    public void drawCityLabels(Canvas canvas) {
        if (CollectionUtils.isEmpty(mapPinHelpers)) return;

        final int currentZoom = getCurrentZoomLevel();
        for (MapPinHelper mapPinHelper : mapPinHelpers) {
            if (mapPinHelper.getZoomLevel() <= currentZoom) {
                try {
                    if(mapPinHelper.getData() != null)
                        drawCityPin(canvas, mapPinHelper);
                } catch (Exception e) {
                    Timber.w("Failed to draw pin %s", mapPinHelper);
                }
            }
        }
    }


    /**
     * Draws only data-less pins, with the location pin when setData was called from the details
     * button and the alarm pin otherwise.
     */
    public void drawPoiAlarmPin(Canvas canvas) {
        if (CollectionUtils.isEmpty(mapPinHelpers)) return;

        final int currentZoom = getCurrentZoomLevel();
        for (MapPinHelper mapPinHelper : mapPinHelpers) {
            if (mapPinHelper.getZoomLevel() <= currentZoom) {
                try {
                    if(mapPinHelper.getData() == null) {
                        if(isFromDetailsFloatButton)
                            drawLocationPin(canvas, mapPinHelper);
                        else
                            drawAlarmPin(canvas, mapPinHelper);
                    }
                } catch (Exception e) {
                    Timber.w("Failed to draw pin %s", mapPinHelper);
                }
            }
        }
    }

    public void setRadarAlarmClickInterface(RadarAlarmClickInterface radarAlarmClickInterface){
        this.radarAlarmClickInterface = radarAlarmClickInterface;
    }

    /**
     * Converts the tap to map coordinates: adds the zoomed rect's offset scaled by the image size,
     * scales by the default map size over the image size, and removes the vertical letterbox when
     * the view is taller than the image. setRadarAlarmClickInterface must have been called before
     * a hit, and the tap is always passed on to super.
     */
    @Override
    public void onSingleTap(float x, float y) {
        if (mapPinHelpers != null) {
            for (int i = 0; i < mapPinHelpers.size(); ++i) {
                MapPinHelper mapPinHelper = mapPinHelpers.get(i);
                if(mapPinHelper.getData() == null){
                    float translatedX = x + getImageWidth() * getZoomedRect().left;
                    float translatedY = y + getImageHeight() * getZoomedRect().top;
                    float convertedX = (float) (translatedX * (DEFAULT_MAP_WIDTH / getImageWidth()));

                    float convertedY;
                    if(getHeight() > getImageHeight())
                        convertedY = (float) ((translatedY - (getHeight() - getImageHeight()) / 2) * (DEFAULT_MAP_HEIGHT / getImageHeight()));
                    else
                        convertedY = (float) ((translatedY) * (DEFAULT_MAP_HEIGHT / getImageHeight()));


                    // Hit box lies up and to the left of the center, matching drawAlarmPin's
                    // bounds. For a center of (500, 400) and a 40x60 pin, hits need 460 < x < 500
                    // and 340 < y < 400.
                    if (mapPinHelper.getCenter().x - (alarmPinDrawableWidth) < convertedX && mapPinHelper.getCenter().x > convertedX
                            && mapPinHelper.getCenter().y - (alarmPinDrawableHeight) < convertedY && mapPinHelper.getCenter().y > convertedY) {
                            radarAlarmClickInterface.onAlarmClick(DetailPageDTO.buildForPoiId(entityId));
                    }
                }
            }
        }
        super.onSingleTap(x, y);
    }

    /**
     * The label template from init; it is null before init runs.
     */
    public View getDrawingView() {
        return tvTitle;
    }

    /**
     * Scales the bitmap by getMultiplier over normalizedScale and centers it on the pin. For
     * example, 120x40 with multiplier 1 and normalizedScale 2 gives 60x20, with bounds from center
     * − (30, 10) to center + (30, 10).
     */
    public <T extends MapPinHelper> void drawCityPin(Canvas canvas, T mapPinHelper) {
        Bitmap bitmap = mapPinHelperHashMap.get(mapPinHelper);
        if (bitmap == null) return;

        float multiplier = getMultiplier(canvas);
        Point center = mapPinHelper.getCenter();

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        drawableWidth = (int) (bitmap.getWidth() * multiplier / normalizedScale);
        drawableHeight = (int) (bitmap.getHeight() * multiplier / normalizedScale);

        // Right and bottom are the left and top plus the size, so an odd size keeps its full width
        // instead of losing a pixel to halving twice.
        balloon_bounds.set(center.x - drawableWidth / 2, center.y - drawableHeight / 2,
                center.x - drawableWidth / 2 + drawableWidth, center.y - drawableHeight / 2 + drawableHeight);
        canvas.drawBitmap(bitmap, null, balloon_bounds, paint);
    }

    /**
     * Anchors the bitmap's bottom-right corner at the pin center and records the drawn size for
     * onSingleTap's hit test.
     */
    public <T extends MapPinHelper> void drawLocationPin(Canvas canvas, T mapPinHelper) {
        if(alarmIcon == null)
            return;
        Bitmap bitmap = alarmIcon;
        float multiplier = getMultiplier(canvas);
        Point center = mapPinHelper.getCenter();
        pointPin = center;
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        drawableWidth = (int) (bitmap.getWidth() * multiplier / normalizedScale);
        drawableHeight = (int) (bitmap.getHeight() * multiplier / normalizedScale);

        alarmPinDrawableWidth = (int) (bitmap.getWidth() * multiplier / normalizedScale);
        alarmPinDrawableHeight = (int) (bitmap.getHeight() * multiplier / normalizedScale);

        balloon_bounds.set(center.x - (alarmPinDrawableWidth), center.y -
                (alarmPinDrawableHeight), center.x, center.y);
        canvas.drawBitmap(bitmap, null, balloon_bounds, paint);
    }

    /**
     * Same placement as drawLocationPin: the bottom-right corner sits at the center, and the size
     * is stored for the tap hit test.
     */
    public <T extends MapPinHelper> void drawAlarmPin(Canvas canvas, T mapPinHelper) {
        if(alarmIcon == null)
            return;
        Bitmap bitmap = alarmIcon;
        float multiplier = getMultiplier(canvas);
        Point center = mapPinHelper.getCenter();
        pointPin = center;
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        alarmPinDrawableWidth = (int) (bitmap.getWidth() * multiplier / normalizedScale);
        alarmPinDrawableHeight = (int) (bitmap.getHeight() * multiplier / normalizedScale);

        balloon_bounds.set(center.x -
                        (alarmPinDrawableWidth),
                center.y - (alarmPinDrawableHeight),
                center.x, center.y);
        canvas.drawBitmap(bitmap, null, balloon_bounds, paint);
    }

    /**
     * Maps a continuous zoom to levels 1–5, linear between zoom 1 and 9. Landscape layouts
     * multiply the zoom by 1.5, or 1.8 when the aspect ratio is at least 2.1. Zoom 5 gives round(1
     * + 4·4/8) = 3; in landscape it becomes 7.5 and gives round(4.25) = 4.
     */
    public int getZoomLevelLinear(float currentZoom) {
        int clusteringPriority = 1;

        boolean tabletLand = getContext().getResources().getBoolean(R.bool.is_landscape);

        float tabletScale = 1.5f;

        if (deviceAspectRatio >= 2.1f) {
            tabletScale = 1.8f;
        }

        if (tabletLand) {
            currentZoom *= tabletScale;
        }

        if (currentZoom < 1) clusteringPriority = 1;
        else if (currentZoom >= 9) clusteringPriority = 5;
        else {
            clusteringPriority = Math.round((float) (1 + 4 * (currentZoom - 1) / 8.0f));
        }
        return clusteringPriority;
    }

    /**
     * The level that the draw loops compare against each pin's zoom level.
     */
    public int getCurrentZoomLevel() {
        float zoom = getCurrentZoom();
        int zoomLevel = getZoomLevelLinear(zoom);
        return zoomLevel;
    }


}
