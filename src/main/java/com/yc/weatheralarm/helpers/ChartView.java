/*
 * Draws an hourly forecast chart as a custom View: a baseline, vertical hour marks (dashed at
 * midnight when showing today), cyan precipitation bars whose opacity follows probability, a
 * temperature polyline with labelled circles, weather and wind icons with wind speed, and coloured
 * alarm strips. setData stores the forecasts and calls initDataSeries, which flattens them into
 * parallel per-index arrays and lists, then rescaleFrame sets the layout width from the forecast
 * count. onDraw fills Ypos and waterTops and then draws in a fixed order. The shared paint is
 * changed by every helper, so each helper depends on the style the previous one left. The arrays
 * stay null until setData runs with a non-empty list.
 */
package com.yc.weatheralarm.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.AlarmLevel;
import com.yc.weatheralarm.model.AlarmPriority;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.WindDirection;
import com.yc.weatheralarm.model.serviceobjects.WOChartAlarm;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.util.TimeUtil;

import com.yc.weatheralarm.util.CollectionUtils;

import app.graphics.ColorUtils;

import timber.log.Timber;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.ui.DisplayUtils;
import app.ui.TypefaceCache;

public class ChartView extends View {

    /**
     * Set once in the constructors; on tablets the hour marks, midnight lines and alarm bands
     * start lower.
     */
    private final boolean tablet;

    /**
     * In dp; every use passes it through dpToPx.
     */
    private static final int X_AXIS_TOP_OFFSET = 5;
    /**
     * Added to every temperature y position when drawing, so the line and the circles sit this far
     * below the values from calculateYpos.
     */
    private final int TOP_PADDING = DisplayUtils.dpToPx(15);
    private final int LEFT_OFFSET = DisplayUtils.dpToPx(30);
    private final int TOP_OFFSET = DisplayUtils.dpToPx(32);
    private final int BOTTOM_OFFSET = DisplayUtils.dpToPx(30);

    /**
     * Used as raw pixels, not dp, in calculateYpos and drawCoordSystem.
     */
    private static final int ICON_SIZE = 50;
    /**
     * In dp; three of these, plus the x-axis offset, make up the top limit for precipitation bars.
     */
    final int ALARM_LEVEL_OFFSET = 10;
    /**
     * Sentinel that extractAlarms returns when no alarm matches; drawAlarmLevel recognises it by
     * reference, so the instance must not be replaced.
     */
    private final WOChartAlarm DEFAULT_ALARM = new WOChartAlarm(0, 0, 0);

    /**
     * Probabilities at or below this (but above zero) get the minimum bar opacity; those at or
     * above the max get full opacity.
     */
    private static final int PROBABILITY_MIN_VALUE = 20;
    private static final int PROBABILITY_MAX_VALUE = 80;
    private static final float PROBABILITY_ALPHA_MIN_VALUE = 0.3f;
    private static final float PROBABILITY_ALPHA_MAX_VALUE = 1.0f;

    /**
     * All the per-index series below are indexed like forecastList and reallocated together by
     * initDataSeries.
     */
    private int[] symbols;
    private Integer[] temperatures;
    private List<Float> waterLevels;
    private String[] hours;
    /**
     * Pixel y of each temperature point before TOP_PADDING is added; filled in drawChartDetails on
     * each draw.
     */
    private float[] Ypos;
    /**
     * Top y of each precipitation bar, rebuilt on every draw in forecast order.
     */
    private List<Float> waterTops;
    private List<Integer> precipitationProbability;
    private Integer[] windSpeeds;

    private int MAX_WIDTH = 2048;
    private WindDirection[] windDirections;
    private WOChartAlarm[] yellowAlarms;
    private WOChartAlarm[] orangeAlarms;
    private WOChartAlarm[] redAlarms;
    private boolean isToday;
    private List<WOForecast> forecastList = Collections.emptyList();

    private String timeZone;
    private Paint mPaint = new Paint();

    /**
     * Dash of 4 px on, 3 px off, used by mPaint for midnight lines.
     */
    private DashPathEffect effects = new DashPathEffect(new float[] { 4, 3 }, 0);

    private Paint paint = new Paint();
    /**
     * Scratch state reused by extractAlarms on each call; only the returned reference matters to
     * callers.
     */
    private WOChartAlarm result = DEFAULT_ALARM;
    private List<WOChartAlarm> samePriorityAlarms = new ArrayList<>();
    /**
     * Black SRC_IN filter built in initDataSeries; it tints the wind icons.
     */
    private ColorFilter filter;
    /**
     * Starts at MAX_WIDTH and is replaced by getChartViewWidth on each rescale.
     */
    private int viewWidth = MAX_WIDTH;
    /**
     * Last scaled weather symbol; the wind icon and wind speed text take their y position from its
     * height.
     */
    private Bitmap bitmap = null;

    /**
     * The context must be an Activity, as the cast requires. At construction forecastList is still
     * empty, so rescaleFrame yields either the current width or zero until setData is called.
     */
    public ChartView(Context context) {
        super(context);
        tablet = ChartUtil.isTablet((Activity) getContext());
        rescaleFrame();
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tablet = ChartUtil.isTablet((Activity) getContext());
        rescaleFrame();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tablet = ChartUtil.isTablet((Activity) getContext());
        rescaleFrame();
    }

    /**
     * Width is one interval dimension per forecast, e.g. a 60 px interval and 24 entries give 1440
     * px.
     */
    private int calculateIntervalSizePortrait() {
        float size = forecastList.size();
        float intervalSize = getResources().getDimension(R.dimen.favourite_chart_interval_width);
        return (int) (intervalSize * size);
    }

    /**
     * Maps the probability at index i onto the cyan colour's alpha; a missing entry counts as zero
     * and gives a fully transparent bar.
     */
    private int calculateWaterLevelColor(int i) {
        Integer value = CollectionsKt.getOrNull(precipitationProbability, i);
        float probability = value != null ? value : 0f;

        float alphaValue;

        if (probability <= 0) {
            alphaValue = 0f;
        } else if (probability <= PROBABILITY_MIN_VALUE) {
            alphaValue = PROBABILITY_ALPHA_MIN_VALUE;
        } else if (probability >= PROBABILITY_MAX_VALUE) {
            alphaValue = PROBABILITY_ALPHA_MAX_VALUE;
        } else {
            // Linear map from 20..80 onto 0.3..1.0, e.g. 50 % gives (50-20)*0.7/60+0.3 = 0.65.
            alphaValue = convertRange(probability, PROBABILITY_MIN_VALUE, PROBABILITY_MAX_VALUE, PROBABILITY_ALPHA_MIN_VALUE, PROBABILITY_ALPHA_MAX_VALUE);
            alphaValue = Math.max(alphaValue, PROBABILITY_ALPHA_MIN_VALUE);
            alphaValue = Math.min(alphaValue, PROBABILITY_ALPHA_MAX_VALUE);
        }

        return ColorUtils.withAlpha(alphaValue, getContext().getColor(com.yc.weatheralarm.core.R.color.cyan));
    }

    /**
     * Turns the precipitation amount into a bar top between the baseline and the alarm area. The
     * amount is scaled by 10/150, so 15 mm fills the whole range and 3 mm fills a fifth of it.
     */
    private float calculateWaterTopLevel(int i) {
        float waterTop = getHeight() - getPaddingBottom() - BOTTOM_OFFSET;
        float topBorder = TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) + DisplayUtils.dpToPx(ALARM_LEVEL_OFFSET) * 3;
        waterTop -= waterLevels.get(i) * 10 * (waterTop - topBorder) / 150;

        // Amounts above 15 mm are capped at the top border; negative amounts end up at the
        // baseline.
        if (waterTop < topBorder) {
            waterTop = topBorder;
        }

        if (waterTop > getHeight() - getPaddingBottom() - BOTTOM_OFFSET) {
            waterTop = getHeight() - getPaddingBottom() - BOTTOM_OFFSET;
        }

        return waterTop;
    }

    /**
     * Maps temperature i into the band between the icon row and the baseline, where higher values
     * give smaller y. The radius is capped by the interval width, so the band shrinks slightly
     * when points are close together.
     */
    private float calculateYpos(int i, float offset) {
        float euclidianHeight = getHeight() - getPaddingBottom() - BOTTOM_OFFSET;
        float radius = getRadius(offset);
        float topBorder = TOP_OFFSET + DisplayUtils.dpToPx(6) + ICON_SIZE + radius / 2;

        float drawRangeHeight = euclidianHeight - radius - topBorder;

        int tempValue = temperatures[i];
        // Both scans run over the whole array for every point, and they need at least one entry.
        int maxTemp = findMax(temperatures);
        int minTemp = findMin(temperatures);
        int diffMaxMinTemp = maxTemp - minTemp;
        float temperatureChartInFullHeight = (getHeight() - getPaddingBottom() * 1.7f) / 2;

        // When all temperatures are equal, every point sits on the same midline derived from the
        // view height.
        if (diffMaxMinTemp == 0) {
            return temperatureChartInFullHeight;
        }

        // With a spread of exactly one degree, the two values sit one TOP_PADDING either side of
        // the midline instead of at the band's edges.
        if (diffMaxMinTemp == 1) {
            if (tempValue == minTemp) {
                return temperatureChartInFullHeight + TOP_PADDING;
            } else if (tempValue == maxTemp) {
                return temperatureChartInFullHeight - TOP_PADDING;
            }
        }

        // Linear placement: with min 10, max 20 and value 15, the point rises half the draw range
        // above the bottom line, less the radius.
        float yPos = (getHeight() - getPaddingBottom() - BOTTOM_OFFSET * 1.7f) - ((tempValue - minTemp) * drawRangeHeight / diffMaxMinTemp) - radius;

        return yPos;
    }

    /**
     * Draws one horizontal strip for the merged alarm at index i, in the given colour resource.
     * Start and end are percentages of the interval after point i.
     */
    private void drawAlarmLevel(Canvas canvas, int i, float offset,WOChartAlarm[] alarmLevel, int color){
        // Identity check against the sentinel, which extractAlarms returns when the entry has no
        // alarm of this priority.
        if (alarmLevel[i] == null || alarmLevel[i] == DEFAULT_ALARM) {
            // no alarm level, do nothing
            return;
        }

        float alarmLevelPositionYTop  = getAlarmPositionYAxis(false);
        float alarmLevelPositionYBottom = getAlarmPositionYAxis(true);

        // The band height is one step by default; priority 2 doubles it and priority 3 stretches
        // it to five steps, both downward from the same top.
        switch (alarmLevel[i].getPriority()) {
            case 2: {
                alarmLevelPositionYBottom = alarmLevelPositionYTop + (alarmLevelPositionYBottom - alarmLevelPositionYTop) * 2f;
            }
            break;
            case 3: {
                alarmLevelPositionYBottom = alarmLevelPositionYTop + (alarmLevelPositionYBottom - alarmLevelPositionYTop) * 5f;
            }
            break;
        }

        paint.setColor(getResources().getColor(color, null));
        paint.setStyle(Paint.Style.FILL);

        // E.g. offset 60, i 2, start 25 and end 75 give a strip from LEFT_OFFSET+135 to
        // LEFT_OFFSET+165.
        float left = (LEFT_OFFSET + (offset * i)) + (float)(offset * alarmLevel[i].getStart() / 100);
        float right = (LEFT_OFFSET + (offset * i)) + (float)(offset * alarmLevel[i].getEnd() / 100);

        canvas.drawRect(left, alarmLevelPositionYTop, right, alarmLevelPositionYBottom, paint);
    }

    /**
     * The last point has no interval after it, so it gets no alarms. Strips drawn later cover
     * earlier ones where they overlap.
     */
    private void drawAlarms(Canvas canvas, int i, float offset) {
        if ((i < forecastList.size() - 1)) {
            drawAlarmLevel(canvas, i, offset, redAlarms, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_3));
            drawAlarmLevel(canvas, i, offset, orangeAlarms, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_2));
            drawAlarmLevel(canvas, i, offset, yellowAlarms, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_1));
        }
    }

    // Alarm bars sit one x-axis step below the top offset; tablets and the bar bottom each add one more step.
    private float getAlarmPositionYAxis(boolean isBottom){
        int alarmLevelSteps = 1;

        if(tablet){
            alarmLevelSteps++;
        }

        if(isBottom){
            alarmLevelSteps++;
        }

        // On a phone the band spans TOP_OFFSET+5dp to TOP_OFFSET+10dp; on a tablet it spans 10dp
        // to 15dp.
        return TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) * alarmLevelSteps;
    }

    /**
     * Lays points evenly from LEFT_OFFSET to the right edge less LEFT_OFFSET, then draws in
     * layers: bars and hour marks, then the temperature line, then alarms, icons and circles. The
     * circles come last so they cover the line. Fewer than two forecasts draw nothing here, which
     * also avoids dividing by zero.
     */
    private void drawChartDetails(Canvas canvas) {
        Path pathMidnight = new Path();

        paint.setColor(getContext().getColor(R.color.black));
        paint.setStrokeWidth(1.5f);

        float euclidianWidth = getWidth() - getPaddingRight() - LEFT_OFFSET * 2;
        int size = forecastList.size();

        if (size > 1) {
            // The first entry's day decides which circles are highlighted.
            DateTime currentTime = new DateTime(forecastList.get(0).getTime()).withZone(DateTimeZone.forID(timeZone));
            float offset = euclidianWidth / (size - 1);

            waterTops.clear();
            for (int i = 0; (i < size) && (!CollectionUtils.isNullOrEmpty(waterLevels)) && (i < waterLevels.size()); i++) {
                Ypos[i] = calculateYpos(i, offset);

                // waterTops is cleared before this loop on each draw, so its entries follow
                // the order of these calls. drawWaterLevels reads index i+1 from it.
                waterTops.add(calculateWaterTopLevel(i));
            }

            // Sets the last point again, so it is filled even if the loop above stopped early.
            Ypos[size - 1] = calculateYpos(size - 1, offset);

            // The same Path collects every midnight segment of this draw.
            for (int i = 0; i < size; i++) {
                drawWaterLevels(canvas, i, offset);
                DateTime date = new DateTime(forecastList.get(i).getTime()).withZone(DateTimeZone.forID(timeZone));
                boolean drawMidnight = isToday && TimeUtil.isMidnight(date);
                drawXMark(canvas, i, offset, drawMidnight, pathMidnight);
            }

            drawLine(canvas, offset);

            for (int i = 0; i < size; i++) {
                    DateTime date = new DateTime(forecastList.get(i).getTime()).withZone(DateTimeZone.forID(timeZone));
                    boolean drawCircle = TimeUtil.isSameDay(currentTime, date);

                    drawAlarms(canvas, i, offset);
                    drawWeatherSymbols(canvas, i, offset);
                    drawTemperatureCircle(canvas, i, offset, drawCircle);
            }
        }
    }

    /**
     * Draws the baseline in the current paint colour. The paint is then left transparent, and
     * drawChartDetails sets black again before drawing anything else.
     */
    private void drawCoordSystem(Canvas canvas) {
        paint.setStrokeWidth(1.5f);

        canvas.drawLine(
                LEFT_OFFSET,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET,
                getWidth() - getPaddingRight() - LEFT_OFFSET,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET,
                paint
        );

        paint.setColor(Color.TRANSPARENT);

        canvas.drawLine(
                LEFT_OFFSET,
                TOP_OFFSET + ICON_SIZE,
                LEFT_OFFSET,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET,
                paint
        );
    }

    /**
     * The shared path gains one vertical segment per call and is redrawn each time with the dashed
     * mPaint configured in onDraw.
     */
    private void drawDashedLineAtMidnight(int i, Path pathMidnight, Canvas canvas, float offset) {
        int top = tablet ?  TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) + DisplayUtils.dpToPx(5) : TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) ;
        int bottom = getHeight() - getPaddingBottom() - BOTTOM_OFFSET;

        pathMidnight.moveTo(LEFT_OFFSET + offset * i, top);
        pathMidnight.lineTo(LEFT_OFFSET + offset * i, bottom);

        mPaint.setColor(getContext().getColor(R.color.black));
        canvas.drawPath(pathMidnight, mPaint);
    }

    /**
     * A path joins the points up to the second-to-last one, and a separate line adds the final
     * segment. setFlags replaces all paint flags, so antialias and dither are set again after it.
     */
    private void drawLine(Canvas canvas, float offset) {
        paint.setStrokeWidth(DisplayUtils.dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Path temperatureLine = new Path();

        temperatureLine.moveTo(LEFT_OFFSET, Ypos[0] + TOP_PADDING);
        for (int i = 1; i < Ypos.length - 1; i++) {
            temperatureLine.lineTo(LEFT_OFFSET + offset * i, Ypos[i] + TOP_PADDING);
        }

        canvas.drawPath(temperatureLine, paint);

        if (Ypos.length > 1) {
            canvas.drawLine(LEFT_OFFSET + ((Ypos.length - 2) * offset), Ypos[Ypos.length - 2] + TOP_PADDING,
                    LEFT_OFFSET + ((Ypos.length - 1) * offset), Ypos[Ypos.length - 1] + TOP_PADDING, paint);
        }
    }

    /**
     * Draws a filled disc with a black outline, of diameter getRadius(offset), then the
     * temperature label. A highlighted disc is white with black text; others use the background
     * colour with white text.
     */
    private void drawTemperatureCircle(Canvas canvas, int i, float offset, boolean highlight) {
        float radius = getRadius(offset);

        paint.setColor(highlight ? Color.WHITE : getContext().getColor(com.yc.weatheralarm.core.R.color.temperatureCircleBackground));
        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        canvas.drawCircle(LEFT_OFFSET + offset * i,
                Ypos[i] + TOP_PADDING,
                radius / 2,
                paint
        );

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getColor(R.color.black));

        canvas.drawCircle(LEFT_OFFSET + offset * i,
                Ypos[i] + TOP_PADDING,
                radius / 2,
                paint
        );


        paint.setStyle(Paint.Style.FILL);

        if (highlight) {
            paint.setColor(Color.BLACK);
        } else {
            paint.setColor(Color.WHITE);
        }

        Typeface boldDegreeFontStyle = TypefaceCache.getTypeface(getContext(), "Univers-CondensedBold67.otf");
        paint.setTypeface(boldDegreeFontStyle);


        Rect bounds = new Rect();
        // Measured before the text size changes below, so the width comes from the size left by
        // the previous helper.
        paint.getTextBounds("°", 0, 1, bounds);

        final int FONT_SIZE_DP = 14;
        paint.setTextSize(DisplayUtils.dpToPx(FONT_SIZE_DP));
        String temperatureText = "°";

        // A negative value gets a trailing space, e.g. -5 becomes "-5° ".
        if (temperatures[i] < 0) {
            temperatureText += " ";
        }

        temperatureText = temperatures[i] + temperatureText;

        // Calculate position to center the text
        float x = LEFT_OFFSET + offset * i + (bounds.right - bounds.left) / 2.0f;
        float y = Ypos[i] + TOP_PADDING + getTextSize() / 3.0f;
        canvas.drawText(temperatureText, x, y, paint);

        // Restores the regular typeface, white and stroke for the helpers that run after this one.
        Typeface regularDegreeFontStyle = TypefaceCache.getTypeface(getContext(), "Univers-Condensed57.otf");
        paint.setTypeface(regularDegreeFontStyle);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The bar between points i and i+1 shows the entry at i+1, so for the last point the lookup is
     * empty and nothing is drawn. Amounts under 0.05 mm are skipped as well.
     */
    private void drawWaterLevels(Canvas canvas, int i, float offset) {
        if (CollectionsKt.getOrNull(waterLevels, i + 1) == null) return;
        if (waterLevels.get(i + 1) < 0.05f) return;

        paint.setColor(calculateWaterLevelColor(i + 1));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtils.dpToPx(12));

        canvas.drawRect(
                LEFT_OFFSET + i * offset,
                waterTops.get(i + 1),
                LEFT_OFFSET + (i + 1) * offset,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET,
                paint
        );

        paint.setColor(getContext().getColor(R.color.black));

        Integer value = CollectionsKt.getOrNull(precipitationProbability, i + 1);
        float probability = value != null ? value : 0f;
        // Label such as "40 %", centred in the interval 5dp above the baseline.
        String probabilityWithUnit = TextUtils.concat(String.valueOf((int) probability), " %").toString();

        canvas.drawText(
                probabilityWithUnit,
                LEFT_OFFSET + i * offset + offset / 2,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET - DisplayUtils.dpToPx(5),
                paint
        );

        // One decimal place, e.g. 2.0 gives "2.0 mm", drawn above the probability label.
        String formattedWaterLevel = String.format(Locale.US, "%.1f mm", waterLevels.get(i + 1)).replace(",", ".");

        canvas.drawText(
                formattedWaterLevel,
                LEFT_OFFSET + i * offset + offset / 2,
                getHeight() - getPaddingBottom() - BOTTOM_OFFSET * 1.5f - DisplayUtils.dpToPx(3),
                paint
        );

        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Draws the symbol of entry i+1 at the top of interval i, a quarter of an interval from its
     * left edge. The wind icon and wind speed go below it, but only once a bitmap exists.
     */
    private void drawWeatherSymbols(Canvas canvas, int i, float offset) {
        try {
            if (ArraysKt.getOrNull(symbols, i + 1) == null) return;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;

            // A resource id of zero or less produces no new bitmap. Any exception in the lookup or
            // the scaling is logged and drawing goes on.
            int resId = ForecastSymbolHelper.getResourceId(getContext(), symbols[i + 1], forecastList.get(i + 1).getLunarPhase());
            Bitmap bitmapResources = (resId > 0) ? CoreExtensions.getBitmapFromVectorDrawable(getContext(), resId) : null;

            if (bitmapResources != null) {
                int width = DisplayUtils.dpToPx(32);
                int height = DisplayUtils.dpToPx(32);
                bitmap = Bitmap.createScaledBitmap(bitmapResources, width, height, true);
            }
        } catch (Exception e) {
            Timber.e(e, "Error while scaling image");
        }

        if (bitmap != null) {
            float symbolOffset = LEFT_OFFSET + i * offset + offset / 4f;

            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            canvas.drawBitmap(bitmap, symbolOffset, 0, paint);

            symbolOffset = LEFT_OFFSET + i * offset + offset / 2f;

            drawWindIcon(canvas, i, symbolOffset);
            setWindSpeedText(canvas, i, symbolOffset);
        }
    }

    /**
     * Decodes the arrow for the direction of entry i+1, scales it to 7dp, and draws it tinted
     * black 23dp left of the interval centre, just below the symbol.
     */
    private void drawWindIcon(
            Canvas canvas,
            int i,
            float startSymbolWidth
    ) {
        WindDirection windDirection = ArraysKt.getOrNull(windDirections, i + 1);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Bitmap windIcon = BitmapFactory.decodeResource(getContext().getResources(), ForecastHelper.getSmallWindIcon(windDirection), options);
        windIcon = Bitmap.createScaledBitmap(windIcon, DisplayUtils.dpToPx(7), DisplayUtils.dpToPx(7), true);

        paint.setColorFilter(filter);

        float windIconWidth = startSymbolWidth - DisplayUtils.dpToPx(23);

        canvas.drawBitmap(
                windIcon,
                windIconWidth,
                bitmap.getHeight() + DisplayUtils.dpToPx(6),
                paint);

        // Cleared so later drawing with the shared paint is not tinted.
        paint.setColorFilter(null);
    }


    /**
     * Draws the vertical mark for point i (dashed at midnight when showing today) and the hour
     * label centred 15dp below the baseline.
     */
    private void drawXMark(Canvas canvas, int i, float offset, boolean drawMidnight, Path pathMidnight) {
        paint.setColor(getContext().getColor(R.color.black));
        int top = tablet ?  TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) + DisplayUtils.dpToPx(5) : TOP_OFFSET + DisplayUtils.dpToPx(X_AXIS_TOP_OFFSET) ;
        int bottom = getHeight() - getPaddingBottom() - BOTTOM_OFFSET;

        if (drawMidnight) {
            drawDashedLineAtMidnight(i, pathMidnight, canvas, offset);
        } else {
            canvas.drawLine(LEFT_OFFSET + offset * i, top, LEFT_OFFSET + offset * i, bottom, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        Typeface regularDegreeFontStyle = TypefaceCache.getTypeface(getContext(), "Univers-Condensed57.otf");
        paint.setTypeface(regularDegreeFontStyle);
        paint.setTextSize(DisplayUtils.dpToPx(15));
        canvas.drawText(hours[i], LEFT_OFFSET + offset * i, bottom + DisplayUtils.dpToPx(15), paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Merges every alarm of the given priority on one forecast into a single span, from the
     * smallest start to the largest end. E.g. [10,40] and [30,90] become [10,90]. Returns the
     * DEFAULT_ALARM instance when none match.
     */
    private WOChartAlarm extractAlarms(WOForecast forecast, AlarmPriority priority) {
        samePriorityAlarms.clear();
        result = DEFAULT_ALARM;

        if (!CollectionUtils.isNullOrEmpty(forecast.getAlarms())){
            for (var alarm: forecast.getAlarms() ) {
                // Priorities are compared with the enum ordinal, so stored alarm priorities must
                // follow AlarmPriority's order.
                if (alarm.getPriority() == priority.ordinal()){
                    samePriorityAlarms.add(alarm);
                }
            }

            if (!CollectionUtils.isNullOrEmpty(samePriorityAlarms)) {
                int min = samePriorityAlarms.get(0).getStart();
                int max = samePriorityAlarms.get(0).getEnd();

                for ( int i = 0 ; i < samePriorityAlarms.size(); i++ ) {
                    if (i > 0){
                        if (min > samePriorityAlarms.get(i).getStart()) {
                            min = samePriorityAlarms.get(i).getStart();
                        }
                        if (max < samePriorityAlarms.get(i).getEnd()) {
                            max = samePriorityAlarms.get(i).getEnd();
                        }
                    }
                }

                result = new WOChartAlarm(min, max, priority.ordinal());
            }
        }

        return result;
    }

    /**
     * Needs a non-empty array, since the scan starts from the first entry.
     */
    private int findMax(Integer[] array) {
        int max = array[0];

        for (int i = 1; i < array.length; i++) {
            if (max < array[i]) {
                max = array[i];
            }
        }

        return max;
    }

    private int findMin(Integer[] array) {
        int min = array[0];

        for (int i = 1; i < array.length; i++) {
            if (min > array[i]) {
                min = array[i];
            }
        }

        return min;
    }

    /**
     * Caps the circle size at 26dp or the interval width, whichever is smaller; e.g. an interval
     * of 20 px gives 20.
     */
    private float getRadius(float factor) {
        float factorOriginal = DisplayUtils.dpToPx(26);

        if (factorOriginal > factor) {
            factorOriginal = factor;
        }

        return factorOriginal;
    }

    private int getTextSize() {
        return DisplayUtils.dpToPx(16);
    }

    /**
     * Linear map of percent from min1..max1 onto min2..max2; a zero-width source range returns
     * max2.
     */
    private float convertRange(float percent, float min1, float max1, float min2, float max2) {
        float range1 = max1 - min1;

        if (range1 == 0) {
            return max2;
        }

        float range2 = max2 - min2;


        return (percent - min1) * range2 / range1 + min2;
    }

    /**
     * Returns the current width while the window frame reports zero size, zero for an empty
     * forecast list, and otherwise one interval per forecast.
     */
    private int getChartViewWidth() {
        int width = viewWidth;

        Rect bounds = new Rect();
        getWindowVisibleDisplayFrame(bounds);

        if (bounds.width() == 0 || bounds.height() == 0) {
            return width;
        }

        if (CollectionUtils.isNullOrEmpty(forecastList)) {
            return 0;
        }

        return calculateIntervalSizePortrait();
    }

    /**
     * Rebuilds every per-index series from forecastList. An empty list keeps the previous arrays,
     * which may still be null.
     */
    private void initDataSeries() {
        if (!forecastList.isEmpty()) {
            int size = forecastList.size();

            temperatures = new Integer[size];
            waterLevels = new ArrayList<>();
            symbols = new int[size];
            hours = new String[size];
            Ypos = new float[size];
            waterTops = new ArrayList<>();
            precipitationProbability = new ArrayList<>();
            yellowAlarms = new WOChartAlarm[size];
            orangeAlarms = new WOChartAlarm[size];
            redAlarms = new WOChartAlarm[size];
            windSpeeds = new Integer[size];
            windDirections = new WindDirection[size];

            int timeIndex = 0;
            for (var data : forecastList) {
                try {
                    temperatures[timeIndex] = data.getTemperature();
                } catch (NumberFormatException e) {
                    Timber.e("Cannot parse temperature");
                    temperatures[timeIndex] = 0;
                }

                symbols[timeIndex] = data.getSymbol();
                float waterLevel = (data.getPrecipitationAmount() != null) ? data.getPrecipitationAmount().floatValue() : 0;
                waterLevels.add(waterLevel);

                // The label reads "Now" only for a today chart whose entry falls on the current
                // day of year and formats to the same time as the present moment in timeZone.
                boolean isNow = new DateTime().dayOfYear().equals(new DateTime(data.getTime()).dayOfYear())
                        && TimeUtil.formatTime(new Date(), timeZone).equals(TimeUtil.formatTime(data.getTime(), timeZone));

                hours[timeIndex] = isToday() && isNow
                        ? getContext().getResources().getString(com.yc.weatheralarm.core.R.string.Locations_Now)
                        : TimeUtil.formatTime(data.getTime(), timeZone);

                // Each priority is extracted separately, so one entry can carry a strip of each
                // colour.
                yellowAlarms[timeIndex] = extractAlarms(data, AlarmPriority.YELLOW);
                orangeAlarms[timeIndex] = extractAlarms(data, AlarmPriority.ORANGE);
                redAlarms[timeIndex] = extractAlarms(data, AlarmPriority.RED);

                precipitationProbability.add(data.getPrecipitationProbability());

                windSpeeds[timeIndex] = data.getWindSpeedMax();
                windDirections[timeIndex] = data.getWindDirectionName();

                timeIndex++;
            }

            filter = new PorterDuffColorFilter(getContext().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
    }

    /**
     * Applies LinearLayout params of the computed width and the fixed chart height dimension.
     */
    private void rescaleFrame() {
        int height = getResources().getDimensionPixelSize(R.dimen.favourite_chart_height);
        viewWidth = getChartViewWidth();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, height);

        setLayoutParams(params);
    }

    private void setWindSpeedText(Canvas canvas, int i, float centringCircleOffset) {
        if (ArraysKt.getOrNull(windSpeeds, i + 1) == null) return;

        Integer currentWindSpeed = windSpeeds[i + 1];
        String windSpeedValue = (currentWindSpeed != null) ? String.valueOf(currentWindSpeed) : getContext().getString(R.string.tile_no_data);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.black));

        final int FONT_SIZE_DP = 12;
        paint.setTextSize(DisplayUtils.dpToPx(FONT_SIZE_DP));
        String windSpeedText = getResources().getString(R.string.wind_speed, String.valueOf((int) Float.parseFloat(windSpeedValue)));

        canvas.drawText(windSpeedText,
                centringCircleOffset + DisplayUtils.dpToPx(6),
                bitmap.getHeight() + DisplayUtils.dpToPx(14),
                paint
        );
    }

    public boolean isToday() {
        return isToday;
    }

    /**
     * Rebuilds the series and the size before passing the change to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        initDataSeries();
        rescaleFrame();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets up the dashed midnight paint and the default text paint before drawing. Any exception
     * during drawing is logged instead of being thrown.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        paint.setColor(getContext().getColor(R.color.black));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(effects);
        mPaint.setStrokeWidth(4);

        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);

        Typeface regularDegreeFontStyle = TypefaceCache.getTypeface(getContext(), "Univers-Condensed57.otf");
        paint.setTypeface(regularDegreeFontStyle);
        paint.setStyle(Paint.Style.STROKE);

        try {
            drawCoordSystem(canvas);
            drawChartDetails(canvas);
        } catch (Exception e) {
            Timber.e(e, "Error rendering chart");
        }
    }

    /**
     * A null or empty list keeps the previous forecasts, while timeZone is always replaced.
     * isToday is set before initDataSeries because the hour labels read it.
     */
    public void setData(List<WOForecast> forecastList, boolean today, String timeZone) {
        if (!CollectionUtils.isNullOrEmpty(forecastList)) {
            this.forecastList = forecastList;
        }

        this.timeZone = timeZone;

        setIsToday(today);
        initDataSeries();
        rescaleFrame();
    }

    public void setIsToday(boolean today) {
        isToday = today;
    }
}
