/*
 * Horizontal scroller that hosts a MapFramesView timeline and maps its scroll position to map
 * frames. setData loads the frames, checks whether the first short-term forecast frame is
 * obsolete, and after the next layout scrolls to the start position and runs the ready callback.
 * getMapFrameScrollChangeObservable turns scroll events into a stream of distinct frames.
 * createScrollAnimator builds a playback that crosses the short-term range at the slow speed and
 * the rest at the fast speed; a run that ends at the scroll end rewinds and notifies
 * MapFrameSliderInterface. The view tag holds a Boolean cancel flag shared by the animator set and
 * its listener.
 */
package com.yc.weatheralarm.view.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.BuildConfig;
import com.yc.weatheralarm.Constants;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.util.TimeUtil;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent;

import org.desseim.rxbinding.widget.RxScrollListenableHorizontalScrollView;
import org.desseim.rxbinding.widget.ScrollListenableHorizontalScrollView;
import org.joda.time.DateTime;

import androidx.core.view.ViewCompat;

public class MapFramesSlider extends ScrollListenableHorizontalScrollView {
    private MapFramesView mapFramesView;
    private MapFrameSliderInterface mapFrameSliderInterface;
    /**
     * Rates in pixels per unit time, set in init from the frame interval dimension, with slow at a
     * quarter of fast: an interval of 120 px gives fast 120 and slow 30.
     */
    private int SLOW_SPEED_PX_PER_SEC;
    private int FAST_SPEED_PX_PER_SEC;
    /**
     * Reused on every layout to hold one rect covering the whole view as the system gesture
     * exclusion area.
     */
    final List<Rect> exclusionList = new ArrayList<>();

    final Rect rect = new Rect();

    /**
     * Shared by every animator set built here, with the view tag acting as its cancel flag.
     */
    private AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // 动画取消设置状态
            setTag(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // isCanceled is only logged; whether to rewind depends only on the final scroll
            // position.
            boolean isCanceled = isCanceled();
            Timber.d("End animator: isCanceled: %s", new Object[]{isCanceled});
            // 动画的结果不是运行到头而取消，判断 Scroll 位置，直到 Scroll 结束时进行回调
            int scrollX = getScrollX();
            int scrollEnd = getScrollEnd();
            // Only a run that reached the scroll end rewinds and reports animationEnded.
            // mapFrameSliderInterface must be set before such an end.
            if (scrollX == scrollEnd) {
                scrollToStart();
                mapFrameSliderInterface.animationEnded();
            }

        }
    };

    public MapFramesSlider(Context context) {
        super(context);

        init();
    }

    public MapFramesSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MapFramesSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Called from every constructor, so each instance gets exactly one MapFramesView child.
     */
    private void init() {
        FAST_SPEED_PX_PER_SEC = getResources().getDimensionPixelSize(R.dimen.map_slider_frame_interval);
        SLOW_SPEED_PX_PER_SEC = getResources().getDimensionPixelSize(R.dimen.map_slider_frame_interval)/4;
        setHorizontalScrollBarEnabled(false);
        mapFramesView = new MapFramesView(getContext());
        addView(mapFramesView);
    }

    /**
     * Takes the first frame that is both short-term and forecast and marks it obsolete when its
     * timestamp is older than Constants.PARAM_TIME_FOR_RADAR_FRAME. It reports the result only
     * when the host context is MapPrecipitationActivityV2. A null timestamp counts as not
     * obsolete, and if no frame matches, nothing is reported.
     */
    private void checkFramesValidity(List<MapFrame> mapFrameList) {
        // Only the first short-term forecast frame is checked
        for (MapFrame frame : mapFrameList) {
            if (!frame.isShortTermFrameType() || !frame.isForecastCategory()) {
                continue;
            }
            boolean isObsoleteFrame = false;
            if (null != frame.getTimestamp()) {
                isObsoleteFrame = TimeUtil.isOlderThen(frame.getTimestamp().getTime(), Constants.PARAM_TIME_FOR_RADAR_FRAME);
            }
            if (getContext() instanceof MapPrecipitationActivityV2) {
                ((MapPrecipitationActivityV2) getContext()).showInfoLayout(isObsoleteFrame);
            }
            break;
        }
    }

    public void setMapFrameSliderInterface(MapFrameSliderInterface mapFrameSliderInterface) {
        this.mapFrameSliderInterface = mapFrameSliderInterface;
    }

    /**
     * Scroll events are deduplicated and mapped to the frame at the absolute scrollX. A failed
     * lookup is logged and replaced by an empty MapFrame, and the results then pass through
     * MapFrameFilter and MapFramePairMatcher.
     */
    public Observable<MapFrame> getMapFrameScrollChangeObservable() {
        return RxScrollListenableHorizontalScrollView.scrollChangeEvents(this).distinctUntilChanged()
                .map(event -> {
                    try {
                        return fromScrollToMapFrame(event);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    return new MapFrame();
                })
                .filter(new MapFrameFilter())
                .distinctUntilChanged(new MapFramePairMatcher());
    }

    public int getMapFramesWidth() {
        return mapFramesView.getWidth();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rect is in local coordinates: l=0, t=100, r=1080, b=300 gives a rect from 0,0 to
        // 1080,200.
        rect.bottom = b - t;
        rect.top = 0;
        rect.left = 0;
        rect.right = r - l;
        exclusionList.clear();
        exclusionList.add(rect);
        // System gesture exclusion is only available from API 29
        if (Build.VERSION.SDK_INT >= 29) {
            ViewCompat.setSystemGestureExclusionRects(this, exclusionList);
        }
    }

    /**
     * Frames are always passed on, but the check, the scrolling and onReadyCallback run only when
     * a first short-term frame exists.
     */
    public void setData(@NonNull List<MapFrame> mapFrameList, Runnable onReadyCallback) {
        // Pass data into inner FramesView
        mapFramesView.setData(mapFrameList);

        // We can display short term frames first
        if (mapFramesView.getFirstShortTermFrame() != null) {
            checkFramesValidity(mapFrameList);
            // Layout all frames for calculated MapSlider size, then sets scroll position
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first call, so the scroll and callback run once per setData,
                    // after the frames are measured and the start position can be computed.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollToStart();
                    Timber.d("MapFramesSlider ready", new Object[0]);
                    if (onReadyCallback != null) {
                        onReadyCallback.run();
                    }
                }
            });
        }
    }

    public MapFrame frameForOffset = null;
    public Boolean animatorCreated = false;

    /**
     * Builds up to three linear segments from the start, slow end and scroll end positions, and
     * records the frame under the current offset in frameForOffset.
     */
    public Animator createScrollAnimator() {
        int defaultStart = getScrollStart();

        int startX = getScrollX();
        int endX = getScrollEnd();
        frameForOffset = fromScrollToMapFrame(getScrollX());
        animatorCreated = true;
        Timber.d("CreateScrollAnimator: startX: %d, endX: %d", new Object[]{startX, endX});

        // A slider already at the scroll end replays from the start position.
        startX = (startX == endX) ? defaultStart : startX;

        ObjectAnimator slowBackward = null;


        int slowScrollEnd = getSlowScrollEnd();
        if (startX > defaultStart) {
            slowBackward = slowScrollAnimator(slowScrollEnd, startX);
        } else {
            slowBackward = slowScrollAnimator(slowScrollEnd, defaultStart);
        }

        ObjectAnimator fastBackward = endScrollAnimator(startX, defaultStart);

        ObjectAnimator fastForward = null;
        if (startX > slowScrollEnd){
            //当位于慢速区域后
            fastForward = endScrollAnimator(startX, endX);
        } else {
            //当位于慢速区域中
            fastForward = endScrollAnimator(slowScrollEnd, endX);
        }



        AnimatorSet animatorSet = new AnimatorSet();
        // Example with start 100, slow end 900 and end 2000: startX 40 plays 40→100 fast, 100→900
        // slow, then 900→2000 fast; startX 500 plays 500→900 slow, then fast; startX 1200 plays
        // only 1200→2000 fast.
        if (startX < defaultStart) {
            //当位于最前方
            animatorSet.play(slowBackward).before(fastForward).after(fastBackward);
        } else {
            if (startX > slowScrollEnd) {
                //当位于慢速区域后
                animatorSet.play(fastForward);
            } else {
                //当位于慢速区域中
                animatorSet.play(slowBackward).before(fastForward);
            }
        }

        animatorSet.addListener(animatorListenerAdapter);
        // Clears the cancel flag so each new set starts as not canceled.
        setTag(false);
        return animatorSet;
    }

    /**
     * Takes the target first and the start second; it animates from startX to endX at the slow
     * rate.
     */
    private ObjectAnimator slowScrollAnimator(int endX, int startX) {
        ObjectAnimator fastForward = ObjectAnimator.ofInt(this, "scrollX", startX, endX)
                .setDuration(calculateAnimationDurationMS(endX, startX, false));
        fastForward.setInterpolator(new LinearInterpolator());
        return fastForward;
    }

    private ObjectAnimator endScrollAnimator(int startX, int endX) {
        ObjectAnimator endSlowScroll = ObjectAnimator.ofInt(this, "scrollX", startX, endX)
                .setDuration(calculateAnimationDurationMS(startX, endX, true));
        endSlowScroll.setInterpolator(new LinearInterpolator());
        return endSlowScroll;
    }

    /**
     * 计算滚动的时间周期
     */
    private int calculateAnimationDurationMS(int startX, int endX, boolean slowFast) {
        int rate = slowFast ? FAST_SPEED_PX_PER_SEC : SLOW_SPEED_PX_PER_SEC;
        int scrollRangeX = endX - startX;
        if (Math.abs(scrollRangeX) < rate) {
            return (int) TimeUnit.SECONDS.toMillis(1);
        } else {
            final int movingAnimationTime = (BuildConfig.SERVER_ENDPOINT.isDevelopmentEnvironment()) ? 5000 : 1000;
            return Math.abs(scrollRangeX / rate * movingAnimationTime);
        }
    }

    /**
     * An unset tag means not canceled.
     */
    private boolean isCanceled() {
        return getTag() != null && (boolean) getTag();
    }

    private MapFrame fromScrollToMapFrame(int i) {
        return (MapFrame) mapFramesView.getFrameFromOffset(Math.abs(i));
    }

    private MapFrame fromScrollToMapFrame(ViewScrollChangeEvent event) {
        return (MapFrame) mapFramesView.getFrameFromOffset(Math.abs(event.getScrollX()));
    }

    /**
     * The offset that centers the first short-term frame in the viewport, or 0 when there is none:
     * a frame at 800 px with width 1080 gives 800 - 540 = 260.
     */
    private int getScrollStart() {
        DateTime firstShortTermFrameDate = mapFramesView.getFirstShortTermFrame();
        if (firstShortTermFrameDate != null) {
            return mapFramesView.getScreenPositionForDate(firstShortTermFrameDate) - getWidth() / 2;
        } else {
            return 0;
        }
    }

    private int getScrollEnd() {
        return getMapFramesWidth() - getWidth();
    }

    /**
     * The same centering as getScrollStart, applied to the last short-term frame.
     */
    private int getSlowScrollEnd() {
        DateTime slowScrollEndFrame = mapFramesView.getLastShortTermFrame();
        if (slowScrollEndFrame != null) {
            return mapFramesView.getScreenPositionForDate(slowScrollEndFrame) - getWidth() / 2;
        } else {
            return 0;
        }

    }

    /**
     * Adds a fixed 10 px to the centered start, and the vertical position is always 0.
     */
    public void scrollToStart() {
        scrollTo(getScrollStart() + 10, 0);
    }

    /**
     * Equality with a freshly built MapFrame marks the empty placeholder that the scroll
     * observable emits for failed lookups.
     */
    public static boolean isValidFrame(MapFrame input) {
        return !input.equals(new MapFrame());
    }

    public static boolean hasSameTimestamp(MapFrame left, MapFrame right) {
        return (left.getTimestamp() == right.getTimestamp());
    }
}
