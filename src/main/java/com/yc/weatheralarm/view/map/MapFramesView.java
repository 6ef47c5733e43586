/*
 * Draws a horizontally scrollable time scale for map frames: setData stores the frames, builds one
 * timestamp per tick, works out the short-term range, then requests layout. onMeasure sizes the
 * view to the screen width plus one frameIntervalWidth per tick after the first, and onDraw places
 * tick i at i * frameIntervalWidth + screenWidth / 2 and labels it with its time. The frame list,
 * the timestamp list and the three nullable range dates are shared state written only during
 * setData and read by drawing and by the offset lookups. getFrameFromOffset and
 * getScreenPositionForDate convert between pixels and times using that same spacing.
 */
package com.yc.weatheralarm.view.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphics.ColorUtils;
import app.ui.DisplayUtils;
import app.ui.TypefaceCache;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.TimingUtils;
import com.yc.weatheralarm.model.DrawableFrame;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.util.TimeUtil;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class MapFramesView extends View {

    /**
     * Read-only frames from setData; the lookups walk it in list order, and getFromTimestamp stops
     * at the first later timestamp, so it is expected in ascending time order.
     */
    private List<DrawableFrame> allFrames = new ArrayList<>();
    /**
     * One entry per tick; index i is drawn at i * frameIntervalWidth + screenWidth / 2.
     */
    private List<DateTime> timestamps = new ArrayList<>();
    /**
     * Chooses filtered or unfiltered timestamps in setData, and whether getTimestampFromOffset
     * maps an interval to a full 60 minutes or interpolates between neighbours.
     */
    private boolean filterHourly = true;
    /**
     * Y of the baseline; ticks hang below it, while midnight lines and the short-term bar extend
     * on both sides.
     */
    private final int halfHeight;  //视图高度的一半
    private int textSize;
    /**
     * Length of a tick below the baseline; labels start under its end.
     */
    private int longIndicatorHeight;
    /**
     * Holds a color resource id, not a color value; init resolves it through Context.getColor.
     */
    private int colorDark;  //深色
    private int colorLight;  //浅色

    private float indicatorWidthPx;
    private int lineStrokeWidthPx;
    /**
     * Half the height of the short-term bar, also used as its corner radius.
     */
    private int shortTermIndicatorHeightPx;

    // Paint
    private Paint midnightIndicatorPaint;
    private Paint lightIndicatorPaint;  //浅色的指示相关画笔
    private Paint darkIndicatorPaint;
    private Paint lightTextPaint;   //浅色的文字画笔
    private Paint darkTextPaint;
    private Paint shortTermIndicatorPaint;

    /**
     * Set in init and used as a divisor in getTimestampFromOffset, so it must not be zero.
     */
    private int frameIntervalWidth; //此处是框之间的间隔距离 (frame:框)
    @Nullable
    private DateTime firstShortTermFrame;
    @Nullable
    private DateTime lastShortTermFrame;
    @Nullable
    private DateTime firstShortForecastFrameTimestamp;

    /**
     * All four constructors set the same sizes and color ids before init, because init reads them
     * to configure the paints.
     */
    public MapFramesView(Context context) {
        super(context);
        this.halfHeight = (int) (getResources().getDimension(R.dimen.map_slider_height) / 2.0f);
        this.textSize = DisplayUtils.dpToPx(14);
        this.longIndicatorHeight = DisplayUtils.dpToPx(10);
        this.colorDark = R.color.color_dark_map_indicators;
        this.colorLight = R.color.color_light_map_indicators;
        this.indicatorWidthPx = DisplayUtils.dpToPx(1);
        this.lineStrokeWidthPx = DisplayUtils.dpToPx(1);
        this.shortTermIndicatorHeightPx = (int) (getResources().getDimension(R.dimen.map_slider_current_indicator_size) / 2.0f);
        // Must run last: the paints take their colors and widths from the fields assigned above.
        init();
    }

    /**
     * Same setup as the one-argument constructor; keep the four constructors in step.
     */
    public MapFramesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.halfHeight = (int) (getResources().getDimension(R.dimen.map_slider_height) / 2.0f);
        this.textSize = DisplayUtils.dpToPx(14);
        this.longIndicatorHeight = DisplayUtils.dpToPx(10);
        this.colorDark = R.color.color_dark_map_indicators;
        this.colorLight = R.color.color_light_map_indicators;
        this.indicatorWidthPx = DisplayUtils.dpToPx(1);
        this.lineStrokeWidthPx = DisplayUtils.dpToPx(1);
        this.shortTermIndicatorHeightPx = (int) (getResources().getDimension(R.dimen.map_slider_current_indicator_size) / 2.0f);
        init();
    }

    public MapFramesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.halfHeight = (int) (getResources().getDimension(R.dimen.map_slider_height) / 2.0f);
        this.textSize = DisplayUtils.dpToPx(14);
        this.longIndicatorHeight = DisplayUtils.dpToPx(10);
        this.colorDark = R.color.color_dark_map_indicators;
        this.colorLight = R.color.color_light_map_indicators;
        this.indicatorWidthPx = DisplayUtils.dpToPx(1);
        this.lineStrokeWidthPx = DisplayUtils.dpToPx(1);
        this.shortTermIndicatorHeightPx = (int) (getResources().getDimension(R.dimen.map_slider_current_indicator_size) / 2.0f);
        init();
    }

    public MapFramesView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.halfHeight = (int) (getResources().getDimension(R.dimen.map_slider_height) / 2.0f);
        this.textSize = DisplayUtils.dpToPx(14);
        this.longIndicatorHeight = DisplayUtils.dpToPx(10);
        this.colorDark = R.color.color_dark_map_indicators;
        this.colorLight = R.color.color_light_map_indicators;
        this.indicatorWidthPx = DisplayUtils.dpToPx(1);
        this.lineStrokeWidthPx = DisplayUtils.dpToPx(1);
        this.shortTermIndicatorHeightPx = (int) (getResources().getDimension(R.dimen.map_slider_current_indicator_size) / 2.0f);
        init();
    }

    /**
     * Lightning data only: rounds the last short-term lightning frame up to the next full hour and
     * appends that time, so the scale ends on an hour. Example: 14:20 gives minute 20, so 40
     * minutes are added and 15:00 is appended; at minute 0 nothing is added. plusMinutes keeps any
     * seconds.
     */
    private void addTimestampToEndIfNeeded() {
        if (allFrames.isEmpty()) {
            return;
        }
        if (isLightning()) {
            DrawableFrame lastShortTermLightningFrame = getLastShortTermLightningFrame();
            if (lastShortTermLightningFrame != null) {
                DateTime dateTime = new DateTime(lastShortTermLightningFrame.getTimestamp());
                int i = dateTime.minuteOfHour().get(); //返回该时间在小时内的分钟。
                if (i > 0) {
                    timestamps.add(new DateTime(dateTime).plusMinutes(60 - i));
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Vertical tick from the baseline down by longIndicatorHeight; z selects the dark paint.
     * getScreenWidth() / 2 is integer division.
     */
    private void drawIndicator(@NonNull Canvas canvas, int i, boolean z) {
        float f = (i * frameIntervalWidth) + (getScreenWidth() / 2);
        float f2 = halfHeight;
        float f3 = (i * frameIntervalWidth) + (getScreenWidth() / 2);
        canvas.drawLine(f, f2, f3, (float) (halfHeight + longIndicatorHeight), z ? this.darkIndicatorPaint : this.lightIndicatorPaint);
    }

    /**
     * Spans both sides of the baseline, twice the tick length, drawn over the ordinary tick at the
     * same x.
     */
    private void drawMidnightIndicator(@NonNull Canvas canvas, int i) {
        //画线
        float f = (i * frameIntervalWidth) + (getScreenWidth() / 2);
        float f2 = (float) (halfHeight + longIndicatorHeight);
        float f3 = (i * frameIntervalWidth) + (getScreenWidth() / 2);
        canvas.drawLine(f, f2, f3, (float) (halfHeight - longIndicatorHeight), midnightIndicatorPaint);
    }

    /**
     * Rounded bar between the screen positions of the two range dates; because the radius equals
     * the half-height, its ends are semicircles.
     */
    private void drawShortTermIndicators(@NonNull Canvas canvas) {
        if (firstShortTermFrame == null || lastShortTermFrame == null) {
            return;
        }
        int screenPositionForDate = getScreenPositionForDate(firstShortTermFrame);
        int screenPositionForDate2 = getScreenPositionForDate(lastShortTermFrame);
        float f = screenPositionForDate;
        float f2 = halfHeight - shortTermIndicatorHeightPx;
        float f3 = screenPositionForDate2;
        float f4 = halfHeight + shortTermIndicatorHeightPx;
        int i = shortTermIndicatorHeightPx;
        canvas.drawRoundRect(f, f2, f3, f4, (float) i, (float) i, shortTermIndicatorPaint);
    }

    /**
     * Dark text for forecast or midnight ticks, underlined only for midnight. The underline flag
     * is stored on a shared paint, so it must be set on every call or it would carry over to the
     * next label. Text is centered on the tick; lightTextPaint's size is used for the offset
     * because both text paints share textSize.
     */
    private void drawValueText(@NonNull Canvas canvas, String str, int i, boolean z, boolean z2) {
        Paint paint = (z || z2) ? darkTextPaint : lightTextPaint;
        paint.setUnderlineText(z2);
        float f = (i * frameIntervalWidth) + (getScreenWidth() / 2);
        float f2 = halfHeight + longIndicatorHeight;
        canvas.drawText(str, f, f2 + lightTextPaint.getTextSize(), paint);
    }

    /**
     * First short-term historic frame; setData uses it as the start of the short-term range.
     */
    private DrawableFrame getFirstRadarFrame() {
        for (DrawableFrame drawableFrame : allFrames) {
            if (drawableFrame.isShortTermFrameType() && drawableFrame.isHistoricCategory()) {
                return drawableFrame;
            }
        }
        return null;
    }

    /**
     * First short-term forecast frame; its time is where the dark coloring begins.
     */
    private DrawableFrame getFirstShortTermForecastFrame() {
        for (DrawableFrame drawableFrame : allFrames) {
            if (drawableFrame.isShortTermFrameType() && drawableFrame.isForecastCategory()) {
                return drawableFrame;
            }
        }
        return null;
    }

    private DrawableFrame getFirstShortTermLightningFrame() {
        for (DrawableFrame drawableFrame : allFrames) {
            if (drawableFrame.isLightningType() && drawableFrame.getMapFrameTerm().isShortTerm()) {
                return drawableFrame;
            }
        }
        return null;
    }

    /**
     * Returns the last frame whose timestamp is not after the target, or the first frame when the
     * target precedes them all. Example: frames at 10:00, 10:15 and 10:30 with target 10:20 give
     * 10:15. allFrames must be non-empty because of get(0).
     */
    private DrawableFrame getFromTimestamp(DateTime dateTime) {
        DrawableFrame get = allFrames.get(0);
        for (DrawableFrame drawableFrame : allFrames) {
            if (new DateTime(drawableFrame.getTimestamp()).getMillis() > new DateTime(dateTime.toDate()).getMillis()) {
                return get;
            }
            get = drawableFrame;
        }
        return get;
    }

    /**
     * Index of the last tick; -1 when empty, which is why onDraw and onMeasure check for an empty
     * list first.
     */
    private int getIndicatorsCount() {
        return getTimestampList().size() - 1;
    }

    /**
     * Returns the frame right after the short-term forecast run, or the run's last frame when the
     * run reaches the end of the list.
     */
    private DrawableFrame getLastForecastFrame() {
        DrawableFrame drawableFrame = null;
        for (DrawableFrame drawableFrame2 : allFrames) {
            if (drawableFrame2.isShortTermFrameType() && drawableFrame2.isForecastCategory()) {
                drawableFrame = drawableFrame2;
            } else if (drawableFrame != null) {
                return drawableFrame2;
            }
        }
        return drawableFrame;
    }

    /**
     * Returns the frame right after the short-term lightning run, or the run's last frame when the
     * run reaches the end of the list; null if there is no such frame.
     */
    private DrawableFrame getLastShortTermLightningFrame() {
        DrawableFrame drawableFrame = null;
        for (DrawableFrame drawableFrame2 : allFrames) {
            if (drawableFrame2.isLightningType() && drawableFrame2.getMapFrameTerm().isShortTerm()) {
                drawableFrame = drawableFrame2;
            } else if (drawableFrame != null) {
                return drawableFrame2;
            }
        }
        return drawableFrame;
    }

    /**
     * Despite the name, returns the latest timestamp not after the target, or the first timestamp
     * when the target is earlier than all of them. The empty-list exception is caught by
     * getScreenPositionForDate.
     */
    private DateTime getNearestTimestamp(DateTime dateTime) throws IndexOutOfBoundsException {
        if (timestamps.isEmpty()) {
            throw new IndexOutOfBoundsException();
        }
        DateTime get = timestamps.get(0);
        for (DateTime dateTime2 : timestamps) {
            if (dateTime2.getMillis() > dateTime.getMillis()) {
                return get;
            }
            get = dateTime2;
        }
        return get;
    }

    /**
     * Display width rather than view width: with half of it as padding before the first tick and
     * after the last, every tick can sit at the screen center.
     */
    private int getScreenWidth() {  //获取屏幕的宽度
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Offset 0 maps to tick 0, with one frameIntervalWidth per timestamp; timestamps must be
     * non-empty. Example, hourly: interval 100 and offset 250 give index 2 and fraction 0.5, so
     * the result is timestamps[2] with minute 30. When unfiltered, minutes are interpolated toward
     * the next timestamp; at the last index the next timestamp is the same one, so the minute
     * stays.
     */
    private DateTime getTimestampFromOffset(int i) {
        int i2 = i / frameIntervalWidth;
        float f = ((float) (i % frameIntervalWidth)) / frameIntervalWidth;
        // Clamps offsets past either end to the first or last timestamp.
        if (i2 < 0) {
            i2 = 0;
        } else if (i2 >= timestamps.size()) {
            i2 = timestamps.size() - 1;
        }
        DateTime dateTime = timestamps.get(i2);
        int minutesWithSeconds;
        if (filterHourly) {
            minutesWithSeconds = (int) (f * 60.0f);
        } else {
            DateTime nextDateTime = timestamps.size() == i2 + 1 ? timestamps.get(i2) : timestamps.get(i2 + 1);
            minutesWithSeconds = (int) ((nextDateTime.getMinuteOfHour() - dateTime.getMinuteOfHour()) * f + dateTime.getMinuteOfHour());
        }
        //设置时间为当前小时中的minutesWithSeconds分钟，其他保持不变。
        return dateTime.minuteOfHour().setCopy(minutesWithSeconds);
    }

    private List<DateTime> getTimestampList() {
        return timestamps;
    }

    /**
     * frameIntervalWidth is read here, so every position calculation depends on init having run.
     */
    private void init() {
        // 接下来的目的是为了设置画笔
        frameIntervalWidth = getResources().getDimensionPixelSize(R.dimen.map_slider_frame_interval);
        // A single typeface is shared by both text paints.
        Typeface typeface = TypefaceCache.getTypeface(getContext(), "Univers-CondensedLight47.otf");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lightIndicatorPaint = paint;
        paint.setColor(getContext().getColor(colorLight));
        lightIndicatorPaint.setStrokeWidth(indicatorWidthPx);
        lightIndicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkIndicatorPaint = paint2;
        paint2.setColor(getContext().getColor(colorDark));
        darkIndicatorPaint.setStrokeWidth(indicatorWidthPx);
        darkIndicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //画午夜指示
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.midnightIndicatorPaint = paint3;
        paint3.setColor(getContext().getColor(this.colorDark));
        this.midnightIndicatorPaint.setStrokeWidth(lineStrokeWidthPx);
        this.midnightIndicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightTextPaint = paint4;
        paint4.setColor(getContext().getColor(colorLight));
        lightTextPaint.setTextSize((float) textSize);
        lightTextPaint.setTextAlign(Paint.Align.CENTER);
        lightTextPaint.setTypeface(typeface);

        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkTextPaint = paint5;
        paint5.setColor(getContext().getColor(colorDark));
        darkTextPaint.setTextSize((float) textSize);
        darkTextPaint.setTextAlign(Paint.Align.CENTER);
        darkTextPaint.setTypeface(typeface);

        // Bar paint: the dark color passed through ColorUtils.withAlpha with 0.3f.
        Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
        shortTermIndicatorPaint = paint6;
        paint6.setColor(ColorUtils.withAlpha(0.3f, getContext().getColor(colorDark)));
        shortTermIndicatorPaint.setStrokeWidth(indicatorWidthPx);
        shortTermIndicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 上边的目的是为了对画笔(Paint)的设置

    }

    /**
     * Only exactly 00:00 counts; the seconds are not checked.
     */
    private boolean isMidnight(DateTime dateTime) {
        return dateTime.getHourOfDay() == 0 && dateTime.getMinuteOfHour() == 0;
    }

    private String toText(DateTime dateTime) {
        return TimeUtil.getTime(dateTime);
    }

    @Nullable
    public DateTime getFirstShortTermFrame() {
        return firstShortTermFrame;
    }

    /**
     * Pixel offset to time to frame: the result is the last frame at or before the time for that
     * offset.
     */
    @NonNull
    public DrawableFrame getFrameFromOffset(int i) {
        return getFromTimestamp(getTimestampFromOffset(i));
    }

    @Nullable
    public DateTime getLastShortTermFrame() {
        return lastShortTermFrame;
    }

    /**
     * Position = index of the floor timestamp * interval + (minute / 60) * interval + screenWidth
     * / 2. Example: interval 100, screen 1080, date 11:30 whose floor timestamp is at index 3
     * gives 300 + 50 + 540 = 890. Returns 0 when the list is empty or the floor timestamp is the
     * first. The minute fraction assumes ticks spaced an hour apart.
     */
    public int getScreenPositionForDate(DateTime dateTime) {
        DateTime nearestTimestamp;
        try {
            nearestTimestamp = getNearestTimestamp(dateTime);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "array of timestamps is empty", new Object[0]);
            return 0;
        }
        // indexOf finds the entry, because the nearest timestamp was taken from this same list.
        int indexOf = timestamps.indexOf(nearestTimestamp);//根据最接近的时间，返回它的索引值
        if (indexOf == 0) {
            return 0;
        }
        return (indexOf * frameIntervalWidth) + ((int) ((dateTime.getMinuteOfHour() / 60.0f) * frameIntervalWidth)) + (getScreenWidth() / 2);//返回屏幕的x轴位置
    }

    /**
     * Decided by the first frame alone.
     */
    public boolean isLightning() {
        return !allFrames.isEmpty() && allFrames.get(0).isLightningType();
    }

    /**
     * Order matters: the light baseline spans the full width, then the dark segment is drawn over
     * it from the forecast start, then ticks and labels, and the short-term bar is drawn last so
     * it sits on top.
     */
    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long currentTimeMillis = System.currentTimeMillis();
        if (getTimestampList().isEmpty()) {
            return;
        }
        //画直线
        float f = halfHeight - (lineStrokeWidthPx / 2);
        float width = getWidth();
        int i = halfHeight;
        canvas.drawRect(0.0f, f, width, i + (lineStrokeWidthPx / 2), lightIndicatorPaint);
        if (firstShortForecastFrameTimestamp != null) {
            float screenPositionForDate = getScreenPositionForDate(firstShortForecastFrameTimestamp);
            float f2 = halfHeight - (lineStrokeWidthPx / 2);
            float width2 = getWidth();
            int i2 = halfHeight;
            canvas.drawRect(screenPositionForDate, f2, width2, i2 + (lineStrokeWidthPx / 2), darkIndicatorPaint);
        }
        int indicatorsCount = getIndicatorsCount();//最后一个指示的索引

        for (int i3 = 0; i3 <= indicatorsCount; i3++) {
            DateTime dateTime = getTimestampList().get(i3);//定位到指定时间坐标
            DateTime dateTime2 = firstShortForecastFrameTimestamp;
            boolean z = true;
            // Strictly after, so the tick at the forecast start itself stays light.
            boolean z2 = dateTime2 != null && dateTime.isAfter(dateTime2);
            drawIndicator(canvas, i3, z2);//画刻度线，颜色取决于z2
            String text = toText(dateTime);//返回时间的小时 分钟
            if (!z2 && !isMidnight(dateTime)) {
                z = false;
            }
            drawValueText(canvas, text, i3, z, isMidnight(dateTime));
            if (isMidnight(dateTime)) {
                drawMidnightIndicator(canvas, i3);
            }
        }
        drawShortTermIndicators(canvas);
        // Logs how long the draw took.
        Timber.d("MapFramesView#onDraw: %dms", TimingUtils.elapsedSince(currentTimeMillis));

    }

    /**
     * Example: screen 1080, five timestamps and interval 100 give a width of 1080 + 4 * 100 =
     * 1480; the height comes from the parent's spec.
     */
    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        if (getTimestampList().isEmpty()) {
            setMeasuredDimension(i, i2);
        } else {
            setMeasuredDimension(getScreenWidth() + (getIndicatorsCount() * frameIntervalWidth), View.MeasureSpec.getSize(i2));
        }
    }

    /**
     * The three range dates are cleared first, because each branch sets them only when its lookups
     * succeed. requestLayout is needed because the measured width depends on the timestamp count.
     */
    public void setData(@NonNull List<MapFrame> list) {
        allFrames = Collections.unmodifiableList(list);
        //静态的方法
        timestamps = filterHourly ? DrawableFrame.filteredTimestamps(list) : DrawableFrame.notFilteredTimestamps(list);
        firstShortTermFrame = null;
        lastShortTermFrame = null;
        firstShortForecastFrameTimestamp = null;
        if (isLightning()) {
            // Runs before the range is read, so lastShortTermFrame can be the appended full hour.
            addTimestampToEndIfNeeded();
            DrawableFrame firstShortTermLightningFrame = getFirstShortTermLightningFrame();
            if (firstShortTermLightningFrame != null) {
                firstShortTermFrame = new DateTime(firstShortTermLightningFrame.getTimestamp());
                lastShortTermFrame = timestamps.get(timestamps.size() - 1);
            }
        } else {
            DrawableFrame firstRadarFrame = getFirstRadarFrame();
            DrawableFrame lastForecastFrame = getLastForecastFrame();
            DrawableFrame firstShortTermForecastFrame = getFirstShortTermForecastFrame();
            // When any lookup fails, the short-term values stay cleared for this data.
            if (firstRadarFrame != null && lastForecastFrame != null && firstShortTermForecastFrame != null) {
                // For radar data the range runs from the first historic frame to the frame given
                // by getLastForecastFrame.
                firstShortTermFrame = new DateTime(firstRadarFrame.getTimestamp());
                lastShortTermFrame = new DateTime(lastForecastFrame.getTimestamp());
                firstShortForecastFrameTimestamp = new DateTime(firstShortTermForecastFrame.getTimestamp());
            }
        }
        requestLayout();//调用这个方法就会走onMeasure()，从而就可以绘制图形了。
    }
}
