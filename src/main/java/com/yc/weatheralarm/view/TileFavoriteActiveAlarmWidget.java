/*
 * Renders a dashboard tile for a saved location that has an active weather alarm, with a collapsed
 * and an expanded layout, and routes its clicks to alarm details, an alarm list dialog or the
 * location's dashboard page. After inflation binds the child views, setData takes a LocationItem
 * and fills the title, the highest active alarm's text and animation, the extra-alarm counter, the
 * three-day forecast and the subscription bell. Alarm text that depends on a measured TextView is
 * deferred to a one-shot pre-draw listener when no layout exists yet. The item, the current tile
 * alarm and the edit-mode flag are shared by all handlers, so setData must run before setEditMode
 * or any click handler, all of which read item.
 */
package com.yc.weatheralarm.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface;
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose;
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin;
import com.yc.weatheralarm.activities.map.MapViewClickListener;
import com.yc.weatheralarm.activities.map.FavoriteClickListener;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.common.BackgroundHelper;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.maps.AlarmListDialogFragment;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.TileSize;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.receivers.NotificationHelper;
import com.yc.weatheralarm.util.DashboardRefreshHelper;
import com.yc.weatheralarm.util.TileForecastHelper;

import timber.log.Timber;


import java.util.Arrays;
import java.util.List;

import app.graphics.ColorUtils;
import app.graphics.ContextActivityUtils;

import kotlin.collections.CollectionsKt;

import app.ui.ViewUtils;

public class TileFavoriteActiveAlarmWidget extends ConstraintLayout implements TileWidget {
    /**
     * Set only by setData; most methods dereference it, so they must not run before the first
     * setData.
     */
    private LocationItem item;
    private ImageView bell;
    private TextView  tvAlarmText;
    private TextView  tvAlarmTitleExpanded;
    private TextView  tvAlarmSubtitleExpanded;
    private TextView title;


    private TileForecastHelper tileForecastHelper;
    private ImageView          rootImageView;

    private ConstraintLayout alarmContainer;
    private ConstraintLayout alarmTileContainerExpanded;

    private LinearLayout expandLayoutWrapper;
    private ConstraintLayout rlToday;
    private ConstraintLayout rlTomorrow;
    private ConstraintLayout rlDayThree;
    private TextView alarmCountText;
    private ConstraintLayout arrowWrapperLayout;

    private TextView alarmCountTextExpanded;
    private ConstraintLayout arrowWrapperLayoutExpanded;

    private DashboardActivityNavigationInterface dashboardActivityNavigationInterface;
    private LottieAnimationView lottieAnimationView;
    private LottieAnimationView lottieAnimationViewExpanded;
    /**
     * When true the bell is hidden and setBellVisibility leaves the bell alone.
     */
    private boolean isInEditMode;

    @Override
    public void onDestroy() {

    }

    /**
     * Last non-null alarm passed to setAlarm; setAlarmText reads it, including from deferred
     * pre-draw callbacks.
     */
    private IAlarm tileAlarm;

    /**
     * Instantiates a new Tile favorite active alarm widget.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TileFavoriteActiveAlarmWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Tile favorite active alarm widget.
     *
     * @param context the context
     */
    public TileFavoriteActiveAlarmWidget(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are inflated into this ConstraintLayout here rather than in a constructor, so
        // every field bound in initViews is null until inflation finishes.
        inflate(getContext(), R.layout.tile_active_alrm_layout, this);
        initViews();
    }

    private void disableClickTemporarily() {
        ViewUtils.disableClicks(Arrays.asList(new View[]{rlToday, rlTomorrow, rlDayThree}));
    }

    private ConstraintLayout[] getDayViewsAsArray() {
        return new ConstraintLayout[]{rlToday, rlTomorrow, rlDayThree};
    }

    /**
     * Keeps text up to and including the first ellipsis character and drops the rest, e.g. "Strong
     * wind gusts up…to" becomes "Strong wind gusts up…"; text with no ellipsis is returned
     * unchanged.
     */
    private String getEllipsizedText(String text) {
        return text.contains("…") ? text.substring(0, text.indexOf("…") + 1) : text;
    }

    private void initViews() {
        title        = ViewHolder.get(this, R.id.idLocationTextItemTitle);
        tvAlarmText  = ViewHolder.get(this, R.id.idLocationTextAlarmTitle);
        tvAlarmTitleExpanded = ViewHolder.get(this, R.id.idLocationTextAlarmTitleExpanded);
        tvAlarmSubtitleExpanded = ViewHolder.get(this, R.id.idLocationTextAlarmSubtitleExpanded);

        setBackgroundResource(R.drawable.selector_tile_background_transparent);
        // The widget registers itself as touch listener, which compiles only because the
        // TileWidget type supplies an OnTouchListener implementation.
        setOnTouchListener(this);

        rootImageView  = ViewHolder.get(this, R.id.tileRootView);
        bell           = ViewHolder.get(this, R.id.bellIcon);
        alarmContainer = ViewHolder.get(this, R.id.alarmTileContainer);
        alarmTileContainerExpanded = ViewHolder.get(this, R.id.alarmTileContainerExpanded);
        expandLayoutWrapper = ViewHolder.get(this, R.id.expandLayoutWrapper);

        rlToday    = ViewHolder.get(this, R.id.rlToday);
        rlTomorrow = ViewHolder.get(this, R.id.rlTomorrow);
        rlDayThree = ViewHolder.get(this, R.id.rlDayThree);

        alarmCountText = findViewById(R.id.idAlrmCountTitle);
        arrowWrapperLayout = findViewById(R.id.arrowCounterLayout);

        alarmCountTextExpanded = findViewById(R.id.idAlrmCountTitleExpanded);
        arrowWrapperLayoutExpanded = findViewById(R.id.arrowCounterLayoutExpanded);

        bell.setOnClickListener(v -> {
            BasicActivity activity = (BasicActivity) ContextActivityUtils.getActivity(v.getContext());
            TileWidgetHelper.onBellSelectedAction(activity, item);
        });

        lottieAnimationView = findViewById(R.id.taal_lottie);
        Group lottiAndAlarmsNumberGroup = findViewById(R.id.alarmIconNumberGroup);
        // A ConstraintLayout Group does not dispatch clicks itself, so each view it references
        // gets its own listener.
        for (int id : lottiAndAlarmsNumberGroup.getReferencedIds()) {
            findViewById(id).setOnClickListener(new MapViewClickListener(this,1));
        }

        lottieAnimationViewExpanded = findViewById(R.id.taal_lottieExpanded);

        // The helper gets the three day views in display order, so forecast index 0 is today.
        tileForecastHelper = new TileForecastHelper(getDayViewsAsArray(), this);
        // Unlike handleAlarmInfoClick, a tap on the collapsed alarm container also bumps the
        // app-rate counter.
        alarmContainer.setOnClickListener(view -> {
            ViewUtils.disableClickBriefly(view);
            increaseAppRateCounter();
            onAlarmInfoClickedAction();
        });

        title.setOnClickListener(new FavoriteClickListener(this,1));
        alarmTileContainerExpanded.setOnClickListener(new MapViewClickListener(this,1));
    }

    /**
     * Static entry points let code outside the class reach the private icon and info handlers for
     * a given widget.
     */
    public static void invokeAlarmIconClick(TileFavoriteActiveAlarmWidget widget, View view) {
        widget.onAlarmIconClickedAction(view);
    }

    public static void invokeAlarmInfoClick(TileFavoriteActiveAlarmWidget widget, View view) {
        widget.handleAlarmInfoClick(view);
    }

    private void handleAlarmInfoClick(View view) {
        ViewUtils.disableClickBriefly(view);
        onAlarmInfoClickedAction();
    }

    private void onAlarmIconClickedAction(View view) {
        // With two or more alarms the list dialog is shown; with one or none the single highest
        // active alarm opens directly.
        if(item.getAlarms().size() > 1){
            // The plain cast assumes the widget's context is an Activity; a wrapped context would
            // fail here.
            FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();
            // Sorting happens in place on the item's own list before it is handed to the dialog.
            AlarmHelper.sortAlarms(item.getAlarms());
            AlarmListDialogFragment
                    .newInstance(
                            item.getAlarms(),
                            -1,
                            item,
                            AlarmPointOfOrigin.DASHBOARD_TILE
                    )
                    .show(fragmentManager, "dialog");
        }else{
            IAlarm alarm = item.getHighestActiveAlarm();
            // No active alarm means the tap does nothing.
            if (alarm == null)
                return;
            // Only concrete Alarm instances carry a location title, so other IAlarm types are
            // passed through unchanged.
            if (alarm instanceof Alarm) {
                ((Alarm)alarm).setLocationTitle(item.getTitle());
            }
            AlarmDetailsActivityCompose.Companion.start(view.getContext(), alarm, item, AlarmPointOfOrigin.DASHBOARD_TILE);
        }
    }

    private void onAlarmInfoClickedAction() {
       dashboardActivityNavigationInterface.navigateToPage(item);
    }

    @Override
    public void performOnClickAction(View view) {
        // The tapped view and all three day views are disabled before navigating, so a quick
        // second tap does not trigger a second navigation.
        view.setClickable(false);
        disableClickTemporarily();
        increaseAppRateCounter();
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        // Only day views tagged with an Integer index navigate; any other view only gets the
        // counters and click disabling above.
        if (view.getTag() instanceof Integer) {
            int idx = (int) view.getTag();
            // getOrNull returns null for an index beyond the weekly list, e.g. tag 2 with two
            // forecasts; then the previously selected day is kept and navigation still happens.
            WOForecast forecast = CollectionsKt.getOrNull(item.getRefinedWeekly(), idx);
            if (forecast != null) {
                item.setSelectedDay(forecast.getDate());
            }
            dashboardActivityNavigationInterface.navigateToPage(item);
        }
    }

    /**
     * Hides the bell in edit mode and shows it otherwise.
     */
    private void removeBell() {
        if (isInEditMode) {
            bell.setVisibility(GONE);
        } else {
            bell.setVisibility(VISIBLE);
        }
    }

    /**
     * A null alarm leaves tileAlarm, the text and the animations from the previous call as they
     * were.
     */
    private void setAlarm(IAlarm alarm) {
        if (alarm == null)
            return;
        tileAlarm = alarm;
        // setCollapsedStateAlarmData reads the TextView's Layout to find the ellipsized title, so
        // text is set only once that Layout exists.
        if (tvAlarmText.getLayout() == null) {
            tvAlarmText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so it fires at most once; returning false
                    // cancels the frame when the layout is still missing.
                    tvAlarmText.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (tvAlarmText.getLayout() == null)
                        return false;
                    setAlarmText();
                    return true;
                }
            });
        } else {
            Timber.d("updateAlarm layout known");
            setAlarmText();
        }
        // Both the collapsed and expanded animations get the same color and animation so switching
        // tile size needs no reload.
        lottieAnimationView.setBackgroundColor(AlarmHelper.getAlarmColor(alarm));
        lottieAnimationViewExpanded.setBackgroundColor(AlarmHelper.getAlarmColor(alarm));
        lottieAnimationView.setAnimation(AlarmCodeMapping.getInstance().getLottieAnimation(alarm));
        lottieAnimationView.playAnimation();
        lottieAnimationViewExpanded.setAnimation(AlarmCodeMapping.getInstance().getLottieAnimation(alarm));
        lottieAnimationViewExpanded.playAnimation();
    }

    private void setAlarmCountText(int alarmCount) {
        // Zero or one alarm hides both counters; with two or more the badge shows how many alarms
        // lie beyond the highest one.
        if (alarmCount < 2) {
            arrowWrapperLayout.setVisibility(GONE);
            arrowWrapperLayoutExpanded.setVisibility(GONE);
        } else {
            IAlarm highestAlarm = item.getHighestActiveAlarm();
            if (highestAlarm == null)
                return;
            int alarmColor = AlarmHelper.getAlarmColor(highestAlarm);
            // The same color and count are applied to the collapsed and expanded badges so both
            // layouts stay consistent.
            setMultipleAlarmsLayout(alarmColor, alarmCount, arrowWrapperLayout, alarmCountText);
            setMultipleAlarmsLayout(alarmColor, alarmCount, arrowWrapperLayoutExpanded, alarmCountTextExpanded);
        }
    }

    /**
     * The tile size stored on the item, not the current visibility of the containers, decides
     * which text views are filled.
     */
    private void setAlarmData(String alarmTitle, String alarmSubtitle) {
        if (item.getTileSize() == TileSize.EXPANDED.getValue()) {
            setExpandedStateAlarmData(alarmTitle, alarmSubtitle);
        } else {
            setCollapsedStateAlarmData(alarmTitle, alarmSubtitle);
        }
    }

    private void setAlarmText() {

        if (tileAlarm == null)
            return;
        String alarmTitle = tileAlarm.getTitle();
        String alarmSubtitle;
        // Flood alarms show their region name under the title; all other alarms show a time text
        // built by AlarmHelper.
        if (tileAlarm.isFloodAlarm()) {
            alarmSubtitle = tileAlarm.getRegionName();
        } else {
            alarmSubtitle = AlarmHelper.getAlarmTime(tileAlarm, getContext());
        }

        setAlarmData(alarmTitle, alarmSubtitle);
    }

    private void setBell(WOFavoriteItem favoriteItem) {
        // The bell shows the "on" icon only when the favorite has an alarm subscription, push is
        // allowed by the application and system notifications are enabled; failing any one shows
        // the "off" icon.
        boolean hasActiveAlarm = favoriteItem.hasAlarmSubscription() &&
                WeatherAlarmApplication.Companion.getInstance().isPushAllowed() &&
                NotificationHelper.areNotificationsEnabled(getContext());
        bell.setVisibility(VISIBLE);
        if (hasActiveAlarm && !isInEditMode) {
            bell.setImageDrawable(getContext().getDrawable(R.drawable.ic_alarm_on));
        } else if (!hasActiveAlarm && !isInEditMode) {
            bell.setImageDrawable(getContext().getDrawable(R.drawable.ic_alarm_off));
        } else {
            // In edit mode the bell stays INVISIBLE, so it keeps its space in the layout.
            bell.setVisibility(INVISIBLE);
        }
    }

    private void setCollapsedStateAlarmData(String alarmTitle, String alarmSubtitle) {
        // With no title the subtitle takes a single line; with a title, it gets up to two lines
        // and the subtitle is appended only when the layout is already known.
        if (TextUtils.isEmpty(alarmTitle)) {
            tvAlarmText.setMaxLines(1);
            tvAlarmText.setText(alarmSubtitle);
        } else {
            tvAlarmText.setMaxLines(2);
            tvAlarmText.setText(alarmTitle);
            if (TextUtils.isEmpty(alarmSubtitle)) {
                return;
            }
            if (tvAlarmText.getLayout() != null) {
                // The title text as laid out is cut after its ellipsis so the combined three-line
                // text shows at most the visible part of the title followed by the subtitle.
                String finalText = getEllipsizedText(tvAlarmText.getLayout().getText().toString());
                tvAlarmText.setMaxLines(3);
                tvAlarmText.setText(finalText + "\n" + alarmSubtitle);
            }
        }
    }

    /**
     * When the title is empty only the subtitle view is written and the title view's text and line
     * limit are left untouched.
     */
    private void setExpandedAlarmText(String alarmTitle, String alarmSubtitle) {
        if (TextUtils.isEmpty(alarmTitle)) {
            tvAlarmSubtitleExpanded.setText(alarmSubtitle);
        } else {
            int maxLines = 3;
            // The title gets three lines only if its measured height fits three text sizes; e.g.
            // height 100px with text size 40px gives 100 < 120, so two lines.
            if (tvAlarmTitleExpanded.getHeight() < tvAlarmTitleExpanded.getTextSize() * 3.0F) {
                maxLines = 2;
            }
            tvAlarmTitleExpanded.setMaxLines(maxLines);
            tvAlarmTitleExpanded.setText(alarmTitle);
            if (TextUtils.isEmpty(alarmSubtitle)) {
                tvAlarmSubtitleExpanded.setVisibility(GONE);
            } else {
                tvAlarmSubtitleExpanded.setVisibility(VISIBLE);
                tvAlarmSubtitleExpanded.setText(alarmSubtitle);
            }
        }
    }

    private void setExpandedStateAlarmData(String alarmTitle, String alarmSubtitle) {
        // setExpandedAlarmText needs a measured height, so it is deferred to a one-shot pre-draw
        // listener until the expanded title has a layout.
        if (tvAlarmTitleExpanded.getLayout() == null) {
             tvAlarmTitleExpanded.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                 @Override
                 public boolean onPreDraw() {
                     tvAlarmTitleExpanded.getViewTreeObserver().removeOnPreDrawListener(this);
                     if (tvAlarmTitleExpanded.getLayout() == null)
                         return false;
                     setExpandedAlarmText(alarmTitle, alarmSubtitle);
                     return true;
                 }
             });
        } else {
            Timber.d("updateAlarm layout known");
            setExpandedAlarmText(alarmTitle, alarmSubtitle);
        }
    }

    private void setForecast(LocationItem item) {
        // Without a favorite item neither the bell nor the forecast is updated, but the view is
        // still invalidated.
        if (item.getFavoriteItem() != null) {
            setBell(item.getFavoriteItem());
            List<WOForecast> forecasts = item.getRefinedWeekly();
            String tzString = item.getPoiInfo()==null?null:item.getPoiInfo().getTimeZone();
            // Forecast days are computed in the POI's time zone, falling back to Europe/Zurich
            // when the POI or its zone is missing.
            if(tzString == null){
                tzString = "Europe/Zurich";
            }
            tileForecastHelper.setForecastWithAlarm(getContext(), forecasts, item.getTileSize(), item.getAlarms(), tzString);
        }
        postInvalidate();
    }

    private void setMultipleAlarmsLayout(int bgColor, int alarmCount, ConstraintLayout arrowWrapperLayout1, TextView alarmCountText1) {
        arrowWrapperLayout1.setBackgroundColor(ColorUtils.withAlpha(0.8f, bgColor));
        // The badge counts alarms besides the highest one, e.g. 3 alarms give "+2".
        alarmCountText1.setText("+" + (alarmCount - 1));
        arrowWrapperLayout1.setVisibility(VISIBLE);
        alarmCountText1.setVisibility(VISIBLE);
    }

    /**
     * Appends the zip code to the title when the name is not unique.
     *
     * @param duplicateName True if there are more locations with same name.
     */
    private void setTitleTextWidth(boolean duplicateName) {
        if (duplicateName) {
            setZip();
        }
    }

    /**
     * Sets the title with the zip code shown smaller.
     */
    private void setZip() {
        String completeText = item.getTitle() + " " + item.getZipNumber();
        SpannableString spannableString = new SpannableString(completeText);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.75f);
        // Both spans cover the last five characters, which equal the space plus the zip only when
        // the zip is four characters, e.g. "Bern 3000" has length 9, so the span is 4 to 9,
        // covering " 3000".
        spannableString.setSpan(relativeSizeSpan, completeText.length() - 5, completeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(com.yc.weatheralarm.core.R.color.alarmText)), completeText.length() - 5, completeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);
    }

    /**
     * Exactly one of the collapsed alarm container and the expanded wrapper is visible at a time.
     */
    private void updateAlarmUI(boolean isExpanded) {
        if (isExpanded) {
            alarmContainer.setVisibility(GONE);
            expandLayoutWrapper.setVisibility(VISIBLE);
        } else {
            alarmContainer.setVisibility(VISIBLE);
            expandLayoutWrapper.setVisibility(GONE);
        }
    }

    private void updateUI() {
        boolean isExpanded = item.getTileSize() == TileSize.EXPANDED.getValue();
        updateAlarmUI(isExpanded);
        // Alarm text is set again after the container visibility switch so it lands in the text
        // views of the layout that is now showing.
        setAlarmText();
        // An expanded tile gets a top shape behind the title bar while a collapsed tile uses the
        // alarm background.
        findViewById(R.id.llFavoriteTitle).setBackground(isExpanded ? getContext().getDrawable(R.drawable.tile_top_shape) :AlarmHelper.getAlarmBackgroundColor(getContext()));
    }

    /**
     * Sets alarm background.
     *
     * @param alarmLayout the alarm layout
     */
    public void setAlarmBackground(ConstraintLayout alarmLayout) {
        alarmLayout.setBackground(AlarmHelper.getAlarmBackgroundColor(getContext()));
    }

    /**
     * Sets background image.
     *
     * @param rootImageView root view
     * @param locationItem  item
     */
    public void setBackgroundImage(ImageView rootImageView, LocationItem locationItem) {
        BackgroundHelper.setFavoriteTileBackground(rootImageView.getContext(),rootImageView);
    }

    @Override
    public Tile getData() {
        return item;
    }

    /**
     * While loading the bell is hidden; otherwise, outside edit mode, its icon is refreshed and it
     * is shown; in edit mode with loading finished nothing changes.
     */
    @Override
    public void setBellVisibility(boolean isLoading) {
        if (isLoading) {
            bell.setVisibility(INVISIBLE);
        } else if (!isInEditMode) {
            if (item.getFavoriteItem() != null) {
                setBell(item.getFavoriteItem());
            }
            bell.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDashboardNavigationInterface(@NonNull DashboardActivityNavigationInterface dashboardActivityNavigationInterface) {
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface;
    }

    /**
     * The cast requires a LocationItem; another Tile type throws a ClassCastException.
     */
    @Override
    public void setData(Tile tile) {
        this.item = (LocationItem) tile;
        title.setText(item.getTitle());
        setTitleTextWidth(this.item.isDuplicateName());
        // setAlarm runs before updateUI so tileAlarm is set when updateUI calls setAlarmText.
        setAlarm(item.getHighestActiveAlarm());
        updateUI();
        setBackgroundImage(rootImageView, item);
        setAlarmBackground(alarmContainer);
        setAlarmBackground(alarmTileContainerExpanded);
        setAlarmCountText(item.getAlarms().size());
        // setForecast already calls setBell when a favorite item exists, so the following setBell
        // repeats the same result.
        setForecast(item);
        if (item.getFavoriteItem() != null) {
            setBell(item.getFavoriteItem());
        }
    }

    @Override
    public void setEditMode(boolean editable) {
        Timber.d("editable:%s", editable);
        this.isInEditMode = editable;
        // removeBell sets GONE in edit mode, but the branch below then makes it INVISIBLE, so in
        // edit mode the bell keeps its space.
        removeBell();
        if (editable) {
            bell.setVisibility(INVISIBLE);
        } else {
            // Leaving edit mode restores the bell from the item's loading state, which requires
            // setData to have run.
            setBellVisibility(item.isLoading());
        }
    }


}
