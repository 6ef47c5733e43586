/*
 * Draws region, lake and river-section shapes over the zoomable map image inherited from MapView,
 * and handles taps on them. onDraw maps each path from SVG space into image space through
 * svgMatrix and strokes and fills it under the zoom matrix. It overlays alarm icons once zoomed to
 * 2 or more, draws the pin on top, then draws a title balloon for a selected region that has no
 * alarms. Taps are converted to bitmap coordinates and hit-tested against each path. Selecting a
 * region with alarms opens an alarm list dialog, and dismissing that dialog clears the selection.
 * Selection lives on the path objects, while balloon_bounds and the press flags carry state
 * between drawing and touch handling.
 */
package com.yc.weatheralarm.maps;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.Point;
import com.yc.weatheralarm.view.DrawingPathWithAlarmExtensionsKt;
import com.yc.weatheralarm.view.RegionAlarmWidget;

import graphics.GraphicsUtils;
import com.yc.weatheralarm.util.CollectionUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class RegionsMapView extends MapView implements AlarmListDialogFragment.DismissAlarmsListCallback {

    /**
     * Caps the index into PEN_WIDTH_ARRAY, so zoom levels of 7 and above reuse the last entry.
     */
    private static final int MAX_ZOOM = 7;

    private static final boolean USE_REGION_REDRAWING = false;

    /**
     * Indexed by the truncated normalizedScale. Widths shrink as the index grows, which offsets
     * the zoom matrix that the strokes are drawn under.
     */
    private static final float PEN_WIDTH_ARRAY[] = new float[]{3.00f, 2.65f, 2.32f, 1.99f, 1.66f, 1.33f, 1.00f};
    private View alarmView;
    /**
     * Bitmap-space bounds of the last balloon drawn, used by onDownPress for hit testing and by
     * drawBalloonIfNeeded; null when no balloon is shown.
     */
    private Rect balloon_bounds;
    private int regionIconSize;
    private Rect iconDrawingRect = new Rect();
    private Matrix scaleMatrix = new Matrix();
    /**
     * When non-zero, replaces the stroke colour of region paths; 0 means each path uses its own
     * colour.
     */
    private int regionStrokeColor;
    /**
     * When non-zero, replaces the zoom-based stroke width for every path; 0f falls back to
     * getPenWidth.
     */
    private float regionStrokeWidth;
    /**
     * Maps SVG coordinates onto the background image and is passed to every path on each draw.
     */
    private Matrix svgMatrix = new Matrix();

    /**
     * Cached result of getPenWidth; 0f forces it to be recomputed.
     */
    private float penWidth = 0f;

    /**
     * The map State seen on the last getPenWidth call; a change triggers a recompute.
     */
    private State oldState = State.NONE;

    private List<DrawingPathWithAlarm> regions = new ArrayList<>();
    /**
     * While true, drawRegionsCallOut skips hit testing and reports the tap as handled;
     * resetSelectedRegion clears it.
     */
    private boolean isBalloonTapped = false;
    /**
     * True from a down press inside the balloon until the finger lifts or a zoom starts; it drives
     * the highlight rectangle.
     */
    private boolean isBalloonPressed = false;

    private boolean skipCallOutDrawing = false;

    private Paint paintBorder;
    private Paint fillPaint;

    public RegionsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the paints are never created; onDraw also returns early in edit
        // mode, so they are never used.
        if (isInEditMode()) {
            return;
        }

        paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeJoin(Paint.Join.ROUND);
        paintBorder.setColor(MapsHelper.STROKE_REGION_COLOR);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        // Low-density screens get a fixed 20 px icon half-size; other screens read it from the
        // dimension resource.
        if (GraphicsUtils.isLowDensity(getContext())) {
            regionIconSize = 20;
        } else {
            regionIconSize = (int) context.getResources().getDimension(R.dimen.region_icon_size);
        }
        initDrawingMatrix();
    }

    /**
     * Adds an alarm icon only for meteo and hazard regions, only at zoom 2 or more, and only when
     * the path has high-priority alarms.
     */
    private void drawAlarmInfo(Canvas canvas, DrawingPathWithAlarm path) {
        if (path.getType() == DrawingPath.Type.METEO_REGION || path.getType() == DrawingPath.Type.HAZARD_REGION) {
            if (getCurrentZoom() >= 2f && DrawingPathWithAlarmExtensionsKt.hasAlarmsWithHighPriority(path)) {
                drawRegionAlarm(canvas, path);
            }
        }
    }

    /**
     * Renders the balloon layout to a bitmap on every call and draws it centred horizontally on
     * the point, with its bottom edge at point.y. Dividing by normalizedScale keeps its on-screen
     * size steady under the zoom matrix: a 200 px bitmap with multiplier 1 at scale 2 becomes 100
     * units wide.
     */
    private void drawBalloon(Canvas canvas, String title, String subTitle, Point point) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        View view = inflate.inflate(R.layout.textview_baloon, (ViewGroup) getParent(), false);
        MapBalloonTextView textView = (MapBalloonTextView) view.findViewById(R.id.tv1);

        // A subtitle goes on a second line with an arrow icon. A null subtitle becomes empty, so
        // the second span covers nothing.
        if (subTitle != null) {
            subTitle = "\n" + subTitle;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.yc.weatheralarm.core.R.drawable.ic_arrow_right, 0);
        } else {
            subTitle = "";
        }
        String fullText = title + subTitle;
        SpannableString textSpannable = new SpannableString(fullText);
        textSpannable.setSpan(new TextAppearanceSpan(getContext(), R.style.RegionTitle), 0, title.length(), 0);
        textSpannable.setSpan(new TextAppearanceSpan(getContext(), R.style.RegionAlarmTitle), title.length(), fullText.length(), 0);

        textView.setText(textSpannable);
        // The view is never attached, so it is measured with UNSPECIFIED and laid out at its
        // natural size before being rendered to a bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        Bitmap toBitmap = CoreExtensions.getBitmapFromView(textView);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), toBitmap);

        float multiplier = getMultiplier(canvas);

        int width = (int) (bitmapDrawable.getBitmap().getWidth() * multiplier / normalizedScale);
        int height = (int) (bitmapDrawable.getBitmap().getHeight() * multiplier / normalizedScale);

        // Width/2 uses integer division. The right edge is left plus width and the bottom equals
        // point.y, so the balloon sits above the point.
        balloon_bounds = new Rect((int) (point.getX() - width / 2), (int) (point.getY() - height), (int) (point.getX() - width / 2 + width), (int) (point.getY() - height + height));
        bitmapDrawable.setBounds(balloon_bounds);
        bitmapDrawable.draw(canvas);
    }


    /**
     * While the balloon is pressed on the selected path, fills a rectangle inset from
     * balloon_bounds by 6 scaled units on three sides and 22 at the bottom. With multiplier 1 and
     * scale 2, that is 3 and 11 units.
     */
    private void drawBalloonIfNeeded(Canvas canvas, DrawingPathWithAlarm drawingPath) {
        if (balloon_bounds != null && isBalloonPressed && drawingPath.isSelected()) {
            fillPaint.setColor(MapsHelper.FILL_COLOR_SELECTED);

            float multiplier = getMultiplier(canvas);

            canvas.drawRect(
                    balloon_bounds.left + 6 * multiplier / normalizedScale,
                    balloon_bounds.top + 6 * multiplier / normalizedScale,
                    balloon_bounds.right - 6 * multiplier / normalizedScale,
                    balloon_bounds.bottom - 22 * multiplier / normalizedScale,
                    fillPaint);
        }
    }

    /**
     * Balloons are drawn only for selected paths without alarms; selected paths with alarms get
     * the dialog instead. Every selected path is cast to DrawingRegion.
     */
    private void drawCallout(Canvas canvas, List<DrawingPathWithAlarm> regions) {
        if (CollectionUtils.isEmpty(regions)) {
            return;
        }

        for (DrawingPathWithAlarm drawingPath : regions) {
            if (drawingPath.isSelected() && CollectionUtils.isEmpty(drawingPath.alarms)) {
                drawRegionTooltip(canvas, (DrawingRegion) drawingPath);
            }
        }


    }

    private void drawPaths(Canvas canvas, List<DrawingPathWithAlarm> regions) {
        if (CollectionUtils.isEmpty(regions)) {
            return;
        }
        float penWidth = getPenWidth();

        for (DrawingPathWithAlarm drawingPath : regions) {
            // Passes svgMatrix to each path every frame before its drawingPath is drawn, so a
            // rebuilt matrix takes effect on the next draw.
            drawingPath.applyMatrix(this.svgMatrix);
            if (drawingPath.isRegion() && regionStrokeColor != 0) {
                paintBorder.setColor(regionStrokeColor);
            } else {
                paintBorder.setColor(drawingPath.getStrokeColor());
            }

            // At scale 2.4 the index is 2, giving a pen width of 2.32; a path multiplier of 1.5
            // gives a stroke of 3.48.
            paintBorder.setStrokeWidth(
                    regionStrokeWidth == 0f ? penWidth * drawingPath.getStrokeWidthMultiplier() : regionStrokeWidth);

            canvas.drawPath(drawingPath.drawingPath, paintBorder);

            // Only closed paths are filled and can show the press highlight; open paths such as
            // river lines are only stroked.
            if (drawingPath.isClosedPath()) {
                fillPaint.setColor(drawingPath.getFillPathColor());
                canvas.drawPath(drawingPath.drawingPath, fillPaint);

                drawBalloonIfNeeded(canvas, drawingPath);
            }
            drawAlarmInfo(canvas, drawingPath);
        }
    }

    /**
     * alarmView is inflated and laid out once and then reused. For each path it is pointed at that
     * path, rendered, and drawn as a square 2 × regionIconSize wide around drawableCenter: size
     * 20, multiplier 1 and scale 2 give ±10 units.
     */
    private void drawRegionAlarm(Canvas canvas, DrawingPathWithAlarm path) {
        if (alarmView == null) {
            alarmView = View.inflate(getContext(), R.layout.layout_region, null);
            alarmView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            alarmView.layout(0, 0, alarmView.getMeasuredWidth(), alarmView.getMeasuredHeight());
        }

        RegionAlarmWidget drawableImageView = ViewHolder.get(alarmView, R.id.idRegionWidget);
        drawableImageView.setPath(path);

        Bitmap toBitmap = CoreExtensions.getBitmapFromView(alarmView);

        if (toBitmap != null) {
            float multiplier = getMultiplier(canvas);

            iconDrawingRect.set(
                    (int) (path.drawableCenter.getX() - regionIconSize * multiplier / normalizedScale),
                    (int) (path.drawableCenter.getY() - regionIconSize * multiplier / normalizedScale),
                    (int) (path.drawableCenter.getX() + regionIconSize * multiplier / normalizedScale)
                    , (int) (path.drawableCenter.getY() + regionIconSize * multiplier / normalizedScale));

            canvas.drawBitmap(toBitmap, null, iconDrawingRect, null);
        }
    }

    /**
     * Runs after onDraw has restored the canvas, so it applies mDrawMatrix itself and restores
     * afterwards. The subtitle is the highest alarm's title, if one exists.
     */
    private void drawRegionTooltip(Canvas canvas, DrawingRegion path) {
        int count = canvas.save();
        canvas.concat(mDrawMatrix);
        String subTitle = null;
        if (path.getHighestAlarm() != null) {
            subTitle = path.getHighestAlarm().getTitle();
        }
        drawBalloon(canvas, path.getTitle(), subTitle, path.drawableCenter);
        canvas.restoreToCount(count);

    }

    /**
     * Returns true when the tap was consumed. A tap inside a path toggles its selection and
     * deselects regions with other IDs. A tap outside a path deselects it, and still counts as
     * consumed if it had been selected, so tapping away clears the selection without reaching
     * MapView.
     */
    private boolean drawRegionsCallOut(int x, int y) {
        boolean drawCallout = false;
        if (CollectionUtils.isEmpty(regions)) {
            return false;
        }
        RectF rectF = new RectF();
        Region region = new Region();
        for (DrawingPathWithAlarm drawingPath : regions) {
            Path path = drawingPath.drawingPath;
            path.computeBounds(rectF, false);
            region.set(
                    (int) (rectF.left),
                    (int) (rectF.top),
                    (int) (rectF.right),
                    (int) (rectF.bottom)
            );
            // Region.setPath needs a clip; the path's bounds, truncated to ints, let the region
            // cover the whole shape.
            region.setPath(path, region);

            if (!isBalloonTapped) {
                if (region.contains(x, y)) {
                    drawingPath.setIsSelected(!drawingPath.isSelected());
                    if (drawingPath.isSelected()) {
                        for (DrawingPathWithAlarm selectedPath : regions) {
                            if (selectedPath.isSelected()) {
                                if (((DrawingRegion) selectedPath).getRegionID() != ((DrawingRegion) drawingPath).getRegionID()) {
                                    selectedPath.setIsSelected(false);
                                }
                            }
                        }
                        Timber.d("Click on region: %s", drawingPath);
                    }
                    drawCallout = true;
                } else {
                    drawCallout = drawingPath.isSelected() || drawCallout;
                    drawingPath.setIsSelected(false);
                }
            }
        }

        // Any region still selected that has alarms opens the dialog, instead of getting a
        // balloon.
        for (DrawingPathWithAlarm drawingPath : regions) {
            if (drawingPath.isSelected()) {
                DrawingRegion dr = (DrawingRegion) drawingPath;
                if (!CollectionUtils.isEmpty(dr.alarms)) {
                    showAlarmOverlayDialogFragment(dr);
                }
            }
        }

        return isBalloonTapped || drawCallout;
    }

    /**
     * Without a drawable, the default map dimensions are used so the SVG fit still has a target.
     */
    private int getBackgroundImageHeight() {
        if (getDrawable() != null) {
            return getDrawable().getIntrinsicHeight();
        } else {
            return DEFAULT_MAP_HEIGHT;
        }
    }

    private int getBackgroundImageWidth() {

        if (getDrawable() != null) {
            return getDrawable().getIntrinsicWidth();
        } else {
            return DEFAULT_MAP_WIDTH;
        }

    }

    /**
     * Recomputes only when the map State changes or on the first call, so zooming within one state
     * keeps the width. At scale 3.7 the index is 3, giving 1.99; at scale 9 the index is capped at
     * 6, giving 1.00.
     */
    private float getPenWidth() {
        if (!oldState.equals(getState()) || penWidth == 0f) {
            int index = (int) normalizedScale;
            penWidth = index >= MAX_ZOOM ? PEN_WIDTH_ARRAY[MAX_ZOOM - 1] : PEN_WIDTH_ARRAY[index];
        }
        oldState = getState();
        return penWidth;

    }

    private void redraw() {
    }

    /**
     * Sorts the region's alarm list in place before passing it. The context must be an Activity
     * for the cast to work, and this view is registered to hear when the dialog is dismissed.
     */
    private void showAlarmOverlayDialogFragment(DrawingRegion drawingRegion) {
        final FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
        AlarmHelper.sortAlarms(drawingRegion.alarms);
        AlarmListDialogFragment newTextFragment = AlarmListDialogFragment.newInstance(
                drawingRegion.alarms,
                drawingRegion.getRegionID(),
                drawingRegion.getTitle());
        newTextFragment.setDismissAlarmsListCallback(this);
        newTextFragment.show(fragmentManager, "dialog");
    }

    @Override
    public void alarmsListsDismissed() {
        // Clearing the selection means the next tap selects the region again rather than toggling
        // it off, so the dialog reopens.
        resetSelectedRegion();
    }

    /**
     * Returns the live list, so changes made through it show on the next draw.
     */
    public List<DrawingPathWithAlarm> getRegions() {
        return this.regions;
    }

    public void initDrawingMatrix() {
        svgMatrix.set(mDrawMatrix);

        RectF srcRect = new RectF(0f, 0f, WeatherAlarmApplication.Companion.getSvgRect().width(), WeatherAlarmApplication.Companion.getSvgRect().height());
        RectF dstRect = new RectF(0f, 0f, getBackgroundImageWidth(), getBackgroundImageHeight());
        // setRectToRect fits the SVG rect into the image at a uniform, centred scale. For example,
        // 1000×500 into 2000×1200 takes the scale min(2, 2.4) = 2 and a vertical offset of (1200 −
        // 1000)/2 = 100.
        svgMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
    }

    @Override
    public void onDownPress(float x, float y) {
        super.onDownPress(x, y);

        // Converted to bitmap space because balloon_bounds is stored in that space.
        PointF touchPointBitmap = transformCoordTouchToBitmap(x, y, false);
        int touchX = (int) touchPointBitmap.x;
        int touchY = (int) touchPointBitmap.y;

        //Check region's press states
        if (balloon_bounds != null && balloon_bounds.contains(touchX, touchY)) {
            isBalloonPressed = true;
            refresh();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stops the base pass from drawing the pin, so the pin is drawn only once, after the
        // regions.
        drawPin = false;
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        int count = canvas.save();
        canvas.concat(mDrawMatrix);

        // A drawing failure is logged and skipped, so the canvas is still restored and the pin
        // still drawn.
        try {
            redraw();
            drawPaths(canvas, regions);
        } catch (Exception e) {
            Timber.e(e);
        }

        canvas.restoreToCount(count);

        //Main Pin needs to be redrawn because it should stay on top of regions.
        drawPin(canvas);

        if (skipCallOutDrawing) {
            return;
        }

        drawCallout(canvas, regions);
    }

    @Override
    public void onLongPress(float x, float y) {
        super.onLongPress(x, y);
        // After the base long-press handling, a long press also selects regions like a tap does.
        onSingleTap(x, y);
    }

    @Override
    public void onSingleTap(float x, float y) {

        PointF pointF = transformCoordTouchToBitmap(x, y, false);
        Timber.d("Screen coordinates %f %f, drawable coordinates %f %f", x, y, pointF.x, pointF.y);
        int touchX = (int) pointF.x;
        int touchY = (int) pointF.y;

        // MapView's own tap handling runs only when no region consumed the tap; refresh runs in
        // both cases.
        if (!drawRegionsCallOut(touchX, touchY)) {
            super.onSingleTap(x, y);
        }

        refresh();
    }

    @Override
    public void onUpPress(float x, float y) {
        super.onUpPress(x, y);
        // Redraws only when the highlight was showing, then clears the press flag.
        if (isBalloonPressed) {
            refresh();
        }
        isBalloonPressed = false;
    }

    @Override
    public void onZoomState(State state) {
        // Starting a zoom cancels the balloon press highlight.
        if (state == State.ZOOM) {
            isBalloonPressed = false;
        }
        super.onZoomState(state);
    }

    public void resetSelectedRegion() {
        if (!CollectionUtils.isEmpty(regions)) {
            for (DrawingPathWithAlarm path : regions) {
                if (path.isSelected()) {
                    path.setIsSelected(false);
                }
            }
        }
        // Clearing balloon_bounds also disables the balloon hit test in onDownPress.
        balloon_bounds = null;
        isBalloonTapped = false;

        refresh();
    }

    public void setRegionStrokeColor(int mAnimationColor) {
        this.regionStrokeColor = mAnimationColor;
    }

    public void setRegionStrokeWidth(float mAnimationWidth) {
        this.regionStrokeWidth = mAnimationWidth;
    }

    /**
     * The raw list is stored as given without copying, and its elements are treated as
     * DrawingPathWithAlarm.
     */
    public void setRegions(List regions) {
        this.regions = regions;
        refresh();
    }

    public void setSkipCallOutDrawing(boolean flag) {
        skipCallOutDrawing = flag;
    }
}
