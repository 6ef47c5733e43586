/*
 * Shows one weather alarm in detail: title, location, validity times, danger level, sponsor, tips,
 * videos, radar links and an ad banner. The alarm and its location item live in an
 * AlarmDetailsViewModel; they come either from the fragment arguments, from setData, or from
 * loadInfo by id. onViewCreated observes the alarm value, and every new value runs setAlarm.
 * setAlarm either closes the host activity for the invalid-alarm marker or calls each set* builder
 * in populateFields. The host must be an AlarmDetailsActivity, since several methods cast the
 * activity or context to it.
 */
package com.yc.weatheralarm.fragments.alarm;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e1_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bk.c_2;
import bk.f_2;
import bk.o_2;
import bk.s_2;

import cm.a_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AlarmDetailsActivity;
import com.yc.weatheralarm.activities.AlarmThresholdDetailActivity;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.activities.PreventionDetailActivity;
import com.yc.weatheralarm.activities.PreventionDetailListActivity;
import com.yc.weatheralarm.activities.map.FloodMapActivityV3;
import com.yc.weatheralarm.activities.map.MapFireActivity;
import com.yc.weatheralarm.activities.map.MapLightningActivityV2;
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.activities.map.MapStormActivity;
import com.yc.weatheralarm.application.UrlUtil;
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.AymoHelper;
import com.yc.weatheralarm.helpers.VideoLoaderHelper;
import com.yc.weatheralarm.helpers.shareHelper.AlarmShareHelper;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.AlarmWarnings;
import com.yc.weatheralarm.model.AppExtensionsKt;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocalisedVideoData;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.VideoData;
import com.yc.weatheralarm.model.VideoFile;
import com.yc.weatheralarm.model.Videos;
import com.yc.weatheralarm.model.WOFireAlarm;
import com.yc.weatheralarm.model.WarnType;
import com.yc.weatheralarm.model.prevention_tips.PreventionTip;
import com.yc.weatheralarm.model.prevention_tips.PreventionTipType;
import com.yc.weatheralarm.model.prevention_tips.PreventionTips;
import com.yc.weatheralarm.model.prevention_tips.PreventionTipsHolder;
import com.yc.weatheralarm.model.prevention_tips.Tip;
import com.yc.weatheralarm.model.residency.Residencies;
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm;
import com.yc.weatheralarm.receivers.NotificationHelper;
import com.yc.weatheralarm.sponsor.SponsorHelper;
import com.yc.weatheralarm.sponsor.model.ISponsor;
import com.yc.weatheralarm.sponsor.model.KGSponsor;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.TimeUtil;
import com.yc.weatheralarm.view.AlarmVideoWrapperLayout;
import com.yc.weatheralarm.view.DividerView;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.common.ExtendedScrollView;
import com.yc.weatheralarm.view.common.ScrollViewTouchInterceptor;

import i7.v_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kb.a2_2;

import yl.b_2;

public class AlarmDetailsFragment extends Fragment implements VideoLoaderHelper.VideoLoaderCallback {
    private SwipeRefreshLayout swipeContainer;
    private ExtendedScrollView scrollViewExtended;
    private LottieAnimationView lottieAnimationView;
    private TextView tvTitle;
    private TextView tvLocation;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private ViewGroup vgLevelsContainer;
    private ExtendedTextView aldetLevel;
    private View aldetLevelDivider;
    private ImageView aldetLevelIcon;
    private ImageView thresholdImageView;
    private DividerView levelDividerView;
    private ViewGroup vgSponsorContainer;
    private TextView tvSponsorsLabel;
    private ImageView ivSponsorLogo;
    private ViewGroup vgTipsContainer;
    private View alarmWarningsExplanationContainer;
    private TextView alarmWarningsExplanation;
    private AlarmDetailsViewModel viewModel;
    /**
     * Holds the POI lookups started by the radar buttons; onDestroy calls dispose on it so those
     * requests stop with the fragment.
     */
    private b_2 compositeDisposable = new b_2();

    private LinearLayout alarmLayout;
    private TextView detailLayout;
    private ImageView detailIcon;
    private View detailDivider;
    private TextView precipitationRadarLayout;
    private Group precipitationLightingMaps;
    private TextView lightingRadarLayout;
    private View videosDivider;
    private AlarmVideoWrapperLayout videosLayoutContainer;
    private FrameLayout expandedVideoFrame;
    private AdManagerAdView adView;

    /**
     * The sponsor logo's tag carries the ISponsor set in setSponsor; a null tag means no sponsor
     * and the click is ignored. The host is cast to BasicActivity, so the tracking event and web
     * view open only when an activity is attached.
     */
    private View.OnClickListener sponsorClickListener = view -> {
        if (view.getTag() == null) {
            return;
        }
        ISponsor sponsor = (ISponsor) view.getTag();
        Bundle eventBundle = new Bundle();
        eventBundle.putString("sponsor", sponsor.getName());
        BasicActivity activity = (BasicActivity) getActivity();
        if (activity != null) {
            activity.trackFirebaseEvent("alarm_detail_sponsor_open", eventBundle);
            activity.invokeWebView(sponsor.getName(), sponsor.getUrl());
        }
    };
    /**
     * Shared by the location text and the arrow icon. It chooses the map screen by alarm kind:
     * flood, then fire, then storm for everything else. The alarm and POI coordinates are passed
     * when the location item has POI info, latitude before longitude. Otherwise the map opens
     * without alarm context.
     */
    private View.OnClickListener locationClickListener = (View view) -> {
        s_2.b(view);
        IAlarm alarm = getAlarm();
        FragmentActivity activity = getActivity();
        if (alarm != null && activity != null) {
            if (alarm.isFloodAlarm()) {
                if (viewModel.getLocationItem() != null && viewModel.getLocationItem().getPoiInfo() != null) {
                    FloodMapActivityV3.start(activity, alarm, viewModel.getLocationItem().getPoiInfo().getLatitude(), viewModel.getLocationItem().getPoiInfo().getLongitude());
                } else {
                    FloodMapActivityV3.start(activity);
                }
            } else if (alarm.isFireAlarm()) {
                if (viewModel.getLocationItem() != null && viewModel.getLocationItem().getPoiInfo() != null) {
                    MapFireActivity.start(activity, alarm, viewModel.getLocationItem().getPoiInfo().getLatitude(),
                            viewModel.getLocationItem().getPoiInfo().getLongitude());
                } else {
                    MapFireActivity.start(activity);
                }
            } else {
                if (viewModel.getLocationItem() != null && viewModel.getLocationItem().getPoiInfo() != null) {
                    MapStormActivity.start(activity, alarm, viewModel.getLocationItem().getPoiInfo().getLatitude(), viewModel.getLocationItem().getPoiInfo().getLongitude());
                } else {
                    MapStormActivity.start(activity);
                }
            }
        }
    };

    /**
     * An empty public constructor lets the framework re-create the fragment from saved state.
     */
    public AlarmDetailsFragment() {
    }

    /**
     * Initialize views.
     */
    private void initViews(View root) {
        swipeContainer = root.findViewById(R.id.idSwipeContainer);
        // Pull-to-refresh is switched off, so the spinner is only shown from code (loadInfo) and
        // hidden again in setAlarm.
        swipeContainer.setEnabled(false);
        swipeContainer.setDistanceToTriggerSync(getResources().getInteger(R.integer.swipe_to_refresh_distance_to_triger_sync));
        swipeContainer.setColorSchemeResources(2131100591, 2131099696, 2131100591, 2131099696);
        scrollViewExtended = root.findViewById(R.id.scrollView);
        lottieAnimationView = root.findViewById(R.id.aldet_lottie);
        tvTitle = root.findViewById(R.id.aldet_title);
        tvLocation = root.findViewById(R.id.aldet_location);
        // The location label and the arrow icon get the same listener, so either one opens the
        // matching map.
        tvLocation.setOnClickListener(locationClickListener);

        ImageView nextImageView = root.findViewById(R.id.nextImageView);
        nextImageView.setOnClickListener(locationClickListener);

        tvTimeStart = root.findViewById(R.id.aldet_time_start);
        tvTimeEnd = root.findViewById(R.id.aldet_time_end);
        vgLevelsContainer = root.findViewById(R.id.aldet_levels_container);
        aldetLevel = root.findViewById(R.id.aldet_level);
        aldetLevelDivider = root.findViewById(R.id.aldet_level_divider);
        aldetLevelIcon = root.findViewById(R.id.aldet_level_icon);
        thresholdImageView = root.findViewById(R.id.thresholdImageView);
        levelDividerView = root.findViewById(R.id.level_divider_view);
        vgSponsorContainer = root.findViewById(R.id.aldet_sponsor_container);
        tvSponsorsLabel = root.findViewById(R.id.aldet_sponsor_label);
        ivSponsorLogo = root.findViewById(R.id.aldet_sponsor_icon);
        ivSponsorLogo.setOnClickListener(sponsorClickListener);
        vgTipsContainer = root.findViewById(R.id.aldet_tips_container);
        alarmWarningsExplanationContainer = root.findViewById(R.id.alarmWarningsExplanationContainer);
        alarmWarningsExplanation = root.findViewById(R.id.alarmWarningsExplanation);
        adView = root.findViewById(R.id.alarmAdView);
        alarmLayout = root.findViewById(R.id.alarmLayout);
        detailLayout = root.findViewById(R.id.detailLayout);
        precipitationRadarLayout = root.findViewById(R.id.precipitationRadarLayout);
        precipitationLightingMaps = root.findViewById(R.id.precipitationLightingMaps);
        lightingRadarLayout = root.findViewById(R.id.lightingRadarLayout);
        detailDivider = root.findViewById(R.id.aldet_detail_divider);
        videosLayoutContainer = root.findViewById(R.id.videosContainer);
        videosDivider = root.findViewById(R.id.aldetVideosDivider);

        // Tapping the level row opens the threshold explanation for the current warn type; it does
        // nothing before an alarm is loaded.
        vgLevelsContainer.setOnClickListener(v -> {
            s_2.b(v);
            if (getActivity() != null && getAlarm() != null) {
                WarnType warnType = getAlarm().getWarnType();
                AlarmThresholdDetailActivity.start(getActivity(), warnType);
            }
        });

        expandedVideoFrame = root.findViewById(R.id.expandedVideoFrame);

        detailIcon = root.findViewById(R.id.detailIcon);

        View btnShare = root.findViewById(R.id.aldet_share_button);
        btnShare.setOnClickListener(v -> {
            s_2.b(v);
            if (getAlarm() != null) {
                //  Track the share event
                Bundle eventBundle = new Bundle();
                eventBundle.putString("app.linkpagename", "alarm_detail");
                // Storm type is the warn type's name lower-cased with Locale.US, so the value does
                // not change with the device language.
                eventBundle.putString("storm_type", getAlarm().getWarnType().toString().toLowerCase(Locale.US));
                // Fire alarms report under their own event name; all other types share
                // alarm_share.
                if (getAlarm().isFireAlarm()) {
                    CoreExtensions.trackEvent(requireActivity(), "fire_alarm_share", eventBundle);
                } else {
                    CoreExtensions.trackEvent(requireActivity(), "alarm_share", eventBundle);
                }

                AlarmShareHelper alarmShareHelper = new AlarmShareHelper(requireActivity(), getAlarm());
                alarmShareHelper.share();
            }
        });

        TextView moreTextView = root.findViewById(R.id.aldet_more_tips);
        moreTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreTextView.setOnClickListener(v -> {
            s_2.b(v);
            // getTip returns null for warn types without a mapped prevention tip type, and then
            // the link does nothing.
            Tip tip = getTip();
            if (tip != null) {
                // Fire alarms open the first prevention tip of the fire tip set directly, tagged
                // with the fire category. An empty tip list does nothing. Other types open the
                // whole tip list.
                if (getAlarm().isFireAlarm()) {
                    if (!tip.getPreventionTips().isEmpty()) {
                        PreventionTip preventionTip = tip.getPreventionTips().get(0);
                        preventionTip.setCategoryType("fire");
                        PreventionDetailActivity.start(requireContext(), preventionTip, false);
                    }
                } else {
                    PreventionDetailListActivity.start(requireContext(), tip);
                }
            }
        });

        // Each scroll change checks whether the impact-warnings explanation has come into view;
        // once it has, observeAlarmWarningsVisibility removes this interceptor, so the check
        // stops.
        this.scrollViewExtended.setScrollViewTouchInterceptor(new ScrollViewTouchInterceptor() {
            @Override
            public void onActionDown(MotionEvent e) {

            }

            @Override
            public void onScrollChanged(ScrollView view, int x, int y, int oldX, int oldY) {
                observeAlarmWarningsVisibility();
            }
        });
    }

    private void observeAlarmWarningsVisibility() {
        // A hidden explanation can never come into view, so scrolling while it is GONE does
        // nothing and keeps the interceptor in place.
        if (alarmWarningsExplanationContainer.getVisibility() == View.GONE) {
            return;
        }

        Rect scrollBounds = new Rect();
        scrollViewExtended.getHitRect(scrollBounds);
        // getLocalVisibleRect returns true when any part of the container lies in the visible
        // area. The first such scroll clears the interceptor for good, and later scrolls are no
        // longer checked.
        if (alarmWarningsExplanationContainer.getLocalVisibleRect(scrollBounds)) {
            scrollViewExtended.setScrollViewTouchInterceptor(null);
        }
    }

    /**
     * Parse alarm sent in args.
     */
    private void parseBundle() {
        // The alarm and location item are read from the arguments keys bundle_alarm and
        // bundle_location_item. The view model only gets data when an alarm is present, and the
        // location item may be null. This relies on onCreate having created viewModel first.
        if (getArguments() != null) {
            Alarm alarm = getArguments().getParcelable("bundle_alarm");
            LocationItem item = getArguments().getParcelable("bundle_location_item");
            if (alarm != null) {
                viewModel.setData(alarm, item);
            }
        }
    }

    /**
     * Populate UI with data from {@link AlarmDetailsViewModel#getAlarm()}
     */
    private void populateFields() {
        // The observer can fire with no alarm yet, and every builder below dereferences getAlarm,
        // so they all run only for a non-null alarm.
        if (getAlarm() == null) {
            return;
        }
        setTitleAndLocation();
        setTimes();
        setRadarButtons();
        setIcon();
        setLevel();
        setSponsor();
        setTips();
        setAlarmWarningExplanation();
        loadVideoData();
        loadAdMobBanner();

        // The group label printed comes from isGroupA, the same split that setTips and
        // setAlarmWarningExplanation use.
        if (getAlarm().isImpactBasedWarningsActive()) {
            sp.a_2.a.d("Impact based warnings (A/B testing) active. User fit into group %s.", isGroupA() ? "A" : "B");
        }
    }

    private boolean isGroupA() {
        // Splits users into two groups by user id parity. The id is cast to int before the
        // remainder is taken, so id 42 gives 0 (group A) and id 43 gives 1 (group B).
        return (int) InjectorUtils.getSession().userId % 2 == 0;
    }

    /**
     * Hides every part of the level row; showLevelContainer reverses each of these six views, so
     * the two lists must change together.
     */
    private void removeLevelContainer() {
        vgLevelsContainer.setVisibility(View.GONE);
        aldetLevelIcon.setVisibility(View.GONE);
        aldetLevelDivider.setVisibility(View.GONE);
        aldetLevel.setVisibility(View.GONE);
        levelDividerView.setVisibility(View.GONE);
        thresholdImageView.setVisibility(View.GONE);
    }

    /**
     * Runs on every alarm value the view model emits. The detail link and refresh spinner are
     * updated even when the value is null.
     */
    private void setAlarm() {
        setDetailLayout();
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
        if (getAlarm() != null) {
            // Opening the details dismisses the system notification for this alarm id.
            NotificationHelper.cancelNotification(getActivity(), getAlarm().getId());
        }

        // The invalid-alarm marker can arrive as the InvalidAlarm singleton itself or as the alarm
        // it wraps. Both forms close the host activity instead of filling the screen.
        if (Objects.equals(getAlarm(), InvalidAlarm.getInstance()) ||
                Objects.equals(getAlarm(), InvalidAlarm.getInstance().getAlarm())) {
            finishActivity();
        } else {
            populateFields();
        }
    }

    private void setAlarmWarningExplanation() {
        // The explanation row appears only for impact-based warnings that carry an AlarmWarnings
        // block; in every other case it is GONE, which also stops the scroll check.
        if (getAlarm().isImpactBasedWarningsActive()) {
            AlarmWarnings warnings = getAlarm().getLanguageText().getAlarmWarnings();
            if (warnings != null) {
                // Group A and group B get different explanation links. The link is captured when
                // the listener is created, so a later alarm value installs a new listener with its
                // own link.
                String link = isGroupA() ? warnings.getLinkA() : warnings.getLinkB();
                alarmWarningsExplanationContainer.setVisibility(View.VISIBLE);
                alarmWarningsExplanationContainer.setOnClickListener(v -> {
                    s_2.b(v);
                    UrlUtil.loadUrl(v.getContext(), link);
                    trackIbwEvent("ibw_link_open");
                });
                alarmWarningsExplanation.setText(warnings.getExplanationText());
            } else {
                alarmWarningsExplanationContainer.setVisibility(View.GONE);
            }
        } else {
            alarmWarningsExplanationContainer.setVisibility(View.GONE);
        }
    }

    private void setDetailLayout() {
        setDetailLayoutVisibility();
    }

    private void setDetailLayoutVisibility() {
        // The forecast link appears only when the view model reports valid location data and the
        // activity was not opened from a details page. The cast requires the host to be an
        // AlarmDetailsActivity.
        if (viewModel.locationDataIsValid() && !((AlarmDetailsActivity) requireActivity()).fromDetailsPage) {
            detailIcon.setVisibility(View.VISIBLE);
            detailDivider.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.VISIBLE);


            String address;
            if (viewModel.getLocationItem() != null) {
                address = viewModel.getLocationItem().getTitle();
            } else {
                // Without a location item the label ends with the forecast title and a trailing
                // space.
                address = "";
            }
            detailLayout.setText(getResources().getString(com.yc.weatheralarm.core.R.string.Event_Forecast_Title) + " " + address);

            detailLayout.setOnClickListener(v -> {
                s_2.b(v);
                // For event favorites, the detail screen gets a new LocationItem built from the
                // POI info, not the favorite itself. Other items are passed as they are.
                if (viewModel.getLocationItem().isEventFavorite()) {
                    if (viewModel.getLocationItem().getPoiInfo() != null && getActivity() != null) {
                        LocationItem temp = new LocationItem(viewModel.getLocationItem().getPoiInfo());
                        DetailActivity.startActivityForResult(getActivity(), temp);
                    }
                } else {
                    if (viewModel.getLocationItem() != null && getActivity() != null) {
                        LocationItem fav = viewModel.getLocationItem();
                        DetailActivity.startActivityForResult(getActivity(), fav);
                    }

                }
            });
        } else {
            detailIcon.setVisibility(View.GONE);
            detailDivider.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);

        }
    }

    private void setIcon() {
        if (getAlarm().isFireAlarm()) {
            // Fire alarms with a level ordinal of 2 or more use the fire alarm color. Lower fire
            // levels pass the alarm_priority_0 color resource instead. Other alarm types always
            // use getAlarmColor.
            if (getAlarm().getAlarmLevel().ordinal() >= 2) {
                lottieAnimationView.setBackgroundColor(AlarmHelper.getFireAlarmColor(getAlarm()));
            } else {
                lottieAnimationView.setBackgroundColor(d3.a_2.b_2.a(requireContext(), com.yc.weatheralarm.core.R.color.alarm_priority_0));
            }
        } else {
            lottieAnimationView.setBackgroundColor(AlarmHelper.getAlarmColor(getAlarm()));
        }
        if (getContext() != null) {
            alarmLayout.setBackground(d3.a_2.a_3.b(getContext(), com.yc.weatheralarm.core.R.color.alarm_detail_alarm_bgd));
        }
        // The animation shown is the one AlarmCodeMapping assigns to this alarm.
        v_2.f(lottieAnimationView, AlarmCodeMapping.getInstance().getLottieAnimation(getAlarm()));
    }

    private void setLevel() {
        // Hail alarms have no level scale, so the whole level row is hidden; all other types show
        // it again, which matters when the observer delivers a different alarm.
        if (getAlarm().getWarnType().isHail()) {
            removeLevelContainer();
        } else {
            showLevelContainer();
        }
        int alarmLevel = getAlarm().getPriority();
        /* Level should be adjusted for flood and fire alarms (if level >= 2) */
        if ((getAlarm().isFloodAlarm() || getAlarm().isFireAlarm()) && alarmLevel > 1) {
            alarmLevel--;
        }

        int childCount = vgLevelsContainer.getChildCount();
        ExtendedTextView levelChild;
        int levelNumber;
        // Each child must be an ExtendedTextView whose tag is a numeric String, because the tag is
        // parsed as its level number. The child whose number equals the adjusted level is selected
        // and gets font type 0; all others are deselected with font type 2.
        for (int i = 0; i <= childCount - 1; i++) {
            levelChild = ((ExtendedTextView) vgLevelsContainer.getChildAt(i));
            levelNumber = Integer.valueOf((String) levelChild.getTag());
            if (levelNumber == alarmLevel) {
                levelChild.setSelected(true);
                levelChild.setFontType(0);
            } else {
                levelChild.setSelected(false);
                levelChild.setFontType(2);
            }
            // Level 4 exists only on the flood and fire scales, so that child is hidden for all
            // other types.
            if (levelNumber == 4) {
                levelChild.setVisibility((getAlarm().isFloodAlarm() || getAlarm().isFireAlarm()) ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setRadarButtons() {
        // Radar shortcuts exist only for thunderstorm and hail. Other types hide the group and
        // return before any listener is installed.
        if (getAlarm().getWarnType() == WarnType.THUNDERSTORM || getAlarm().getWarnType() == WarnType.HAIL) {
            precipitationLightingMaps.setVisibility(View.VISIBLE);
        } else {
            precipitationLightingMaps.setVisibility(View.GONE);
            return;
        }
        precipitationRadarLayout.setOnClickListener(v -> {
            // Without a location item, POI info is fetched for the alarm's first point-of-interest
            // id. The precipitation map opens with the first emitted value, and the subscription
            // is added to compositeDisposable. The map arguments are entity id, longitude,
            // latitude and the current alarm, in that order.
            if (viewModel.getLocationItem() == null) {
                if (getAlarm().getPointOfInterestIds().size() > 0) {
                    compositeDisposable.p
                            (InjectorUtils.getUserRepository().getPoiInfoObservable(getAlarm().getPointOfInterestIds().get(0), true, true, true)
                                    .doOnNext(poiInfoResource -> {
                                        MapPrecipitationActivityV2.start(requireContext(), poiInfoResource.getData().getEntityId(), poiInfoResource.getData().getLongitude(), poiInfoResource.getData().getLatitude(), viewModel.getAlarm().getValue());
                                    })
                                    .firstOrError().i(a_2.d, a_2.e));
                } else {
                    // With no location item and no POI ids there is nothing to centre a map on, so
                    // the shortcuts are hidden after the first tap.
                    precipitationLightingMaps.setVisibility(View.GONE);
                }
            } else {
                // This branch reads the location item's POI info without a null check, so it
                // expects a location item that carries POI info.
                MapPrecipitationActivityV2.start(getActivity(), viewModel.getLocationItem().getEntityId(), viewModel.getLocationItem().getPoiInfo().getLongitude(), viewModel.getLocationItem().getPoiInfo().getLatitude(), viewModel.getAlarm().getValue());
            }
        });

        lightingRadarLayout.setOnClickListener(v -> {
            // Same lookup as the precipitation button, but opens the lightning map; keep the two
            // listeners in step when one changes.
            if (viewModel.getLocationItem() == null) {
                if (getAlarm().getPointOfInterestIds().size() > 0) {
                    compositeDisposable.p
                            (InjectorUtils.getUserRepository().getPoiInfoObservable(getAlarm().getPointOfInterestIds().get(0), true, true, true)
                                    .doOnNext(poiInfoResource -> {
                                        MapLightningActivityV2.start(getActivity(), poiInfoResource.getData().getEntityId(), poiInfoResource.getData().getLongitude(), poiInfoResource.getData().getLatitude(), viewModel.getAlarm().getValue());
                                    })
                                    .firstOrError().i(a_2.d, a_2.e));
                } else {
                    precipitationLightingMaps.setVisibility(View.GONE);
                }
            } else {
                MapLightningActivityV2.start(getActivity(), viewModel.getLocationItem().getEntityId(), viewModel.getLocationItem().getPoiInfo().getLongitude(), viewModel.getLocationItem().getPoiInfo().getLatitude(), viewModel.getAlarm().getValue());
            }
        });

    }

    private void setSponsor() {
        KGSponsor sponsor = getAlarm().getSponsor();
        // The logo is set and tagged only for a non-empty sponsor. Clearing the tag otherwise
        // makes sponsorClickListener ignore taps on the old logo.
        if (sponsor != null && !sponsor.isEmpty()) {
            ivSponsorLogo.setImageResource(sponsor.getImageRes());
            ivSponsorLogo.setTag(sponsor);
        } else { //  Alarm has no sponsor
            ivSponsorLogo.setImageDrawable(null);
            ivSponsorLogo.setTag(null);
        }
        // The container is decided by a separate check on name and canton, so a sponsor with a
        // logo can still have its container hidden.
        if (sponsor == null || o_2.e(sponsor.getName()) || o_2.e(sponsor.getCanton())) {
            vgSponsorContainer.setVisibility(View.GONE);
        } else {
            vgSponsorContainer.setVisibility(View.VISIBLE);
            tvSponsorsLabel.setText(com.yc.weatheralarm.core.R.string.AlarmDetails_Tips_PresentedBy);
            tvSponsorsLabel.append(" \n");
            // The label reads the presented-by text, a space and newline, then the canton's string
            // looked up by SponsorHelper.
            tvSponsorsLabel.append(getString(SponsorHelper.getResourceId(getActivity(), sponsor.getCanton())));
        }
    }

    private void setTitleAndLocation() {
        if (getAlarm().isFloodAlarm()) {
            // Flood alarms use a fixed title string resource
            tvTitle.setText(2132017388);
            // For floods the location label is the alarm title, followed by a blank line and the
            // region name when there is one.
            tvLocation.setText(getAlarm().getTitle());
            if (!o_2.e(getAlarm().getRegionName())) {
                tvLocation.append("\n\n");
                tvLocation.append(getAlarm().getRegionName());
            }
        } else if (getAlarm().isFireAlarm()) {
            // A WOFireAlarm shows its danger title; other fire alarms show the plain title.
            if (getAlarm().isFireAlarm() && getAlarm() instanceof WOFireAlarm) {
                tvTitle.setText(((WOFireAlarm) getAlarm()).getDangerTitle());
            } else {
                tvTitle.setText(getAlarm().getTitle());
            }
            // WOFireAlarm and plain Alarm instances provide their own location title.
            String locationTitle = getAlarm() instanceof WOFireAlarm ? ((WOFireAlarm) getAlarm()).getLocationTitle()
                    : getAlarm() instanceof Alarm ? ((Alarm) getAlarm()).getLocationTitle() : null;
            // An empty or missing location title falls back to the region name; for example, an
            // empty title with region name set shows the region name.
            String location = locationTitle == null || locationTitle.isEmpty() ? getAlarm().getRegionName() : locationTitle;
            tvLocation.setText(location);
        } else {
            if (getAlarm().isFireAlarm() && getAlarm() instanceof Alarm) {
                tvTitle.setText(((Alarm) getAlarm()).getDangerTitle());
            } else {
                tvTitle.setText(getAlarm().getTitle());
            }
            // Non-flood, non-fire alarms are cast to Alarm here, so they must be Alarm instances.
            String locationTitle = ((Alarm) getAlarm()).getLocationTitle();
            String location = locationTitle == null || locationTitle.isEmpty() ? getAlarm().getRegionName() : locationTitle;
            tvLocation.setText(location);
        }
    }

    private void setTimes() {
        // The pattern gives the short weekday, the day with a period, the full month name and a
        // 24-hour time. A missing start leaves the label as it was.
        if (getAlarm().getValidFrom() != null) {
            tvTimeStart.setText(TimeUtil.formatDate("EEE d. MMMM, HH:mm", getAlarm().getValidFrom()));
        }
        if (getAlarm().getValidTo() != null) {
            tvTimeEnd.setText(TimeUtil.formatDate("EEE d. MMMM, HH:mm", getAlarm().getValidTo()));
        } else {
            // A missing end time is shown as an unknown duration rather than left blank.
            tvTimeEnd.setText(getString(com.yc.weatheralarm.core.R.string.AlarmDetails_Duration_Unknown));
        }
    }

    private void setTips() {
        // The container is cleared first because the observer can run this again for a new alarm;
        // without it, tips would pile up.
        vgTipsContainer.removeAllViews();

        if (getAlarm().isImpactBasedWarningsActive()) {
            // Only group B users with impact-based warnings see the consequence hints. They get a
            // consequences heading, each hint with a bullet, and a hint heading before the general
            // tip. The ibw detail event is tracked only when that block is shown.
            if (!isGroupA()) {
                AlarmWarnings warnings = getAlarm().getLanguageText().getAlarmWarnings();
                if (warnings != null) {

                    List<String> hints = warnings.getHints();

                    if (!c_2.c(hints)) {
                        addTipSubtitle(getString(com.yc.weatheralarm.core.R.string.AlarmDetails_Tips_PossibleConsequences) + ":");
                        for (String hint : hints) {
                            addTip(hint, true);
                        }
                        addTipSubtitle(getString(com.yc.weatheralarm.core.R.string.AlarmDetails_Tips_Hint) + ":");
                        trackIbwEvent("alarm_open_detail_ibw");
                    }
                }
            }
        }
        // The alarm's general tip is always added last, without a bullet, in both groups.
        addTip(getAlarm().getTip(), false);
    }

    private void addTip(CharSequence label, boolean bulletpoint) {
        // Each row is inflated against the tips container without attaching, then added explicitly
        // so the rows keep their inflation order.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_aldet_tip, vgTipsContainer, false);
        TextView tvLabel = view.findViewById(R.id.item_aldet_tip_label);
        tvLabel.setText(label);
        View vBulletPoint = view.findViewById(R.id.item_aldet_tip_bullet_point);
        vBulletPoint.setVisibility(bulletpoint ? View.VISIBLE : View.GONE);
        vgTipsContainer.addView(view);
    }

    private void addTipSubtitle(String label) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_aldet_tip_subtitle, vgTipsContainer, false);
        TextView tvLabelSubtitle = view.findViewById(R.id.item_aldet_tip_subtitle);
        tvLabelSubtitle.setText(label);
        vgTipsContainer.addView(view);

    }

    private Tip getTip() {
        Tip tip = null;
        IAlarm alarm = getAlarm();
        if (alarm != null) {
            PreventionTips preventionTips = PreventionTipsHolder.INSTANCE.getPreventionTips();
            // Maps the alarm's warn type to a prevention tip type. RAIN and FLOOD share the
            // precipitation tips, and warn types without a case leave the tip null.
            switch (alarm.getWarnType()) {
                case THUNDERSTORM:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.THUNDERSTORM);
                    break;
                case RAIN:
                case FLOOD:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.PRECIPITATION);
                    break;
                case SNOW:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.SNOW);
                    break;
                case FROST:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.FROST);
                    break;
                case HAIL:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.HAIL);
                    break;
                case SLIPPERINESS:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.SLIPPERINESS);
                    break;
                case WIND:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.WIND);
                    break;
                case FIRE:
                    tip = getTipFromAlarm(preventionTips, PreventionTipType.FIRE);
                    break;
            }
        }

        return tip;
    }

    private Tip getTipFromAlarm(PreventionTips preventionTips, PreventionTipType preventionTipType) {

        // A linear scan returns the first tip of the requested type, or null when the prevention
        // tip set has none.
        for (Tip tip : preventionTips) {
            if (tip.getTipType() == preventionTipType) {
                return tip;
            }
        }

        return null;
    }

    private ArrayList<LocalisedVideoData> getVideoUrls() {
        // The fragment passes itself as the callback. If no video file comes back now, videos
        // appear only if videoLoaded is later called with a file.
        VideoFile videoFile = VideoLoaderHelper.INSTANCE.getVideoFile(this);

        if (videoFile == null) {
            return null;
        }

        return getLocalisedVideoData(videoFile);
    }

    private ArrayList<LocalisedVideoData> getLocalisedVideoData(VideoFile videoFile) {
        ArrayList<LocalisedVideoData> videoData = new ArrayList<>();

        WarnType warnType = getAlarm().getWarnType();
        // No alarm-detail section gives an empty list, and no video list for the warn type gives
        // null. Both callers treat null and empty alike, so no videos are shown either way.
        if (videoFile.getAlarmDetail() == null) {
            return videoData;
        }
        Videos videos = videoFile.getAlarmDetail().getVideoList(warnType);
        if (videos == null) {
            return null;
        }

        // Videos without localised data are skipped, so the list can be shorter than the source
        // list.
        for (VideoData item : videos.getVideos()) {
            if (item.getLocalisedVideoData() != null) {
                videoData.add(item.getLocalisedVideoData());
            }
        }

        return videoData;
    }

    private void loadVideoData() {
        ArrayList<LocalisedVideoData> localisedVideoData = getVideoUrls();

        if (localisedVideoData != null && !localisedVideoData.isEmpty()) {
            setVideoLayout(localisedVideoData);
        }
    }

    private void loadAdMobBanner() {
        // The banner loads only with an attached activity, Aymo enabled and the ad view present in
        // the layout; each missing piece ends the method early.
        if (getActivity() == null) {
            return;
        }

        if (!AymoHelper.isAymoEnabled()) {
            return;
        }

        if (adView == null) {
            sp.a_2.a.w("AdManagerAdView not found, can't display Aymo Ad!");
            return;
        }

        // The keyword list is a new copy, so anything enableTestingKeywordsIfAllowed adds stays in
        // this request.
        ArrayList<String> keywords = new ArrayList<>(AymoHelper.getAdManager().getKeywords());
        AymoHelper.enableTestingKeywordsIfAllowed(keywords);

        Residencies residencies = InjectorUtils.getSession().getResidencies();
        // Users without residencies send an empty housing profile list rather than none.
        List<String> housingProfiles = residencies != null ? residencies.getHousingProfileList() : Collections.emptyList();

        fb.a_2.a_3 requestBuilder = new fb.a_2.a_3();
        // Targeting sends the app version without its build number, the alarm priority as danger
        // level, the lower-cased warn type and the language code, plus the keyword and housing
        // profile lists.
        String versionWithoutBuildNumber = CoreExtensions.removeBuildNumberFromAppVersion(InjectorUtils.getAppVersionName());
        a2_2 targeting = requestBuilder.a;
        targeting.a("app_version", versionWithoutBuildNumber);
        targeting.a("danger_level", String.valueOf(getAlarm().getPriority()));
        targeting.a("storm_type", getAlarm().getWarnType().toString().toLowerCase());
        targeting.a("app_language", InjectorUtils.getLanguageCode().toString());

        requestBuilder.b("apg_keywords", keywords);
        requestBuilder.b("housing_profile", housingProfiles);

        fb.a_2 adRequest = new fb.a_2(requestBuilder);

        AppExtensionsKt.loadAdToView(adView, adRequest);
    }

    @Override
    public void videoLoaded(VideoFile videoFile) {
        // Called with a video file; a null file or a list with no usable entries leaves the videos
        // hidden.
        if (videoFile == null) {
            return;
        }
        ArrayList<LocalisedVideoData> localisedVideoData = getLocalisedVideoData(videoFile);
        if (localisedVideoData == null || localisedVideoData.isEmpty()) {
            return;
        }
        setVideoLayout(localisedVideoData);
    }

    private void setVideoLayout(ArrayList<LocalisedVideoData> videos) {
        // The divider stays hidden until there is at least one video, since both callers pass only
        // non-empty lists.
        videosDivider.setVisibility(View.VISIBLE);
        videosLayoutContainer.setVideoLayout(videos);
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void trackIbwEvent(String eventName) {
        FirebaseAnalyticsHelper.trackFirebaseEvent(eventName);
    }

    private void showLevelContainer() {
        vgLevelsContainer.setVisibility(View.VISIBLE);
        aldetLevelIcon.setVisibility(View.VISIBLE);
        aldetLevelDivider.setVisibility(View.VISIBLE);
        aldetLevel.setVisibility(View.VISIBLE);
        levelDividerView.setVisibility(View.VISIBLE);
        thresholdImageView.setVisibility(View.VISIBLE);
    }

    /* <<<---------------------    ANDROID LIFECYCLE    ---------------------------------------->>> */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created here, before onCreateView, because parseBundle writes into it.
        viewModel = new e1_2(this).a(AlarmDetailsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_alarm_details, container, false);
        initViews(root);
        // Views must be bound before parseBundle, since setting data can emit an alarm that later
        // drives the views.
        parseBundle();
        return root;
    }

    @Override
    public void onDestroy() {
        // Disposing first stops POI lookups that would otherwise start map activities after the
        // fragment is gone; the video web view is destroyed last.
        compositeDisposable.dispose(); //  Dispose pending requests.
        super.onDestroy();
        destroyWebViewReference();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle drops the observer when the view is destroyed.
        // setAlarm reads the value again through getAlarm instead of using the emitted one.
        viewModel.getAlarm().observe(getViewLifecycleOwner(), iAlarm -> {
            setAlarm();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video web view is paused and resumed together with the fragment.
        videosLayoutContainer.pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        videosLayoutContainer.resumeWebView();
    }

    public ExtendedScrollView getScrollView() {
        return scrollViewExtended;
    }

    public FrameLayout getExpandedVideoFrame() {
        return expandedVideoFrame;
    }

    public void destroyWebViewReference() {
        videosLayoutContainer.destroyWebView();
    }

    /* <<<---------------------    PUBLIC API    ------------------------------------------------>>> */

    /**
     * Set alarm data for fragment.
     *
     * @param alarm {@link IAlarm}
     * @param fav   data that will be used for request.
     */
    public void setData(IAlarm alarm, LocationItem fav) {
        viewModel.setData(alarm, fav);
    }

    /**
     * Loads alarm and POI info by id and shows the refresh indicator.
     *
     * @param alarmId Loads alarm details info.
     * @param poiId   Loads POI info to download dynamic maps.
     */
    public void loadInfo(int alarmId, int poiId) {
        // The POI id is set before the alarm id. The refresh indicator stays on until setAlarm
        // handles the next alarm value.
        viewModel.setPoiId(poiId);
        viewModel.setAlarmId(alarmId);
        swipeContainer.setRefreshing(true);
    }

    /**
     * Sums the container's start and end padding and passes it to f_2.b with the host cast to
     * AlarmDetailsActivity. Without the container or a context it returns 0.
     */
    public int getAspectRatioHeight() {
        if (videosLayoutContainer != null && getContext() != null) {
            int horizontalPadding = videosLayoutContainer.getPaddingStart() + videosLayoutContainer.getPaddingEnd();
            return f_2.b((AlarmDetailsActivity) getContext(), horizontalPadding);
        }
        return 0;
    }

    /**
     * Return {@link IAlarm} for the fragment.
     *
     * @return the alarm
     */
    public IAlarm getAlarm() {
        // Returns the view model's current alarm, which is null until data has been set or loaded.
        return viewModel.getAlarm().getValue();
    }
}
