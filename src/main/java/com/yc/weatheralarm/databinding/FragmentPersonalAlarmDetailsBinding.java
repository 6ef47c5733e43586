package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WASwipeRefreshLayout;

/**
 * Holds typed references to the views of R.layout.fragment_personal_alarm_details. Instances come
 * only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentPersonalAlarmDetailsBinding {
  /**
   * This is the same object as frameLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group daysGroup;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final Group lakeTempGroup;

  @NonNull
  public final Group locationGroup;

  @NonNull
  public final Group moonPhaseGroup;

  @NonNull
  public final LinearLayout passedDayContainer;

  @NonNull
  public final Group percitipationGroup;

  @NonNull
  public final AdManagerAdView personalAlarmDetailAdView;

  @NonNull
  public final RelativeLayout personalAlarmDetailAddToFavoriteButton;

  @NonNull
  public final ConstraintLayout personalAlarmDetailAlertNotificationsContainer;

  @NonNull
  public final SwitchCompat personalAlarmDetailAlertNotificationsSwitch;

  @NonNull
  public final View personalAlarmDetailAlertNotificationsSwitchViewOverlay;

  @NonNull
  public final ExtendedTextView personalAlarmDetailAlertNotificationsTextView;

  @NonNull
  public final TextView personalAlarmDetailAllowAlertNotifications;

  @NonNull
  public final ImageView personalAlarmDetailClearSkyIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailClearSkyText;

  @NonNull
  public final ConstraintLayout personalAlarmDetailContainer;

  @NonNull
  public final ImageView personalAlarmDetailDaysIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailDaysText;

  @NonNull
  public final ImageView personalAlarmDetailEditImageView;

  @NonNull
  public final ExtendedTextView personalAlarmDetailEraseTextView;

  @NonNull
  public final ImageView personalAlarmDetailFogIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailFogText;

  @NonNull
  public final ImageView personalAlarmDetailLakeTempIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailLakeTempText;

  @NonNull
  public final Guideline personalAlarmDetailLeftGuidline;

  @NonNull
  public final ImageView personalAlarmDetailLocationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailLocationText;

  @NonNull
  public final ImageView personalAlarmDetailMoonPhaseIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailMoonPhaseText;

  @NonNull
  public final View personalAlarmDetailPassedDaysBottomDividerView;

  @NonNull
  public final LinearLayout personalAlarmDetailPassedDaysContainer;

  @NonNull
  public final ExtendedTextView personalAlarmDetailPassedDaysTextView;

  @NonNull
  public final View personalAlarmDetailPassedDaysTopDividerView;

  @NonNull
  public final ImageView personalAlarmDetailPercipitationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailPercipitationText;

  @NonNull
  public final Guideline personalAlarmDetailRightGuidline;

  @NonNull
  public final AppCompatImageView personalAlarmDetailStartView;

  @NonNull
  public final ImageView personalAlarmDetailSunDurationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailSunDurationText;

  @NonNull
  public final SwitchCompat personalAlarmDetailSwitch;

  @NonNull
  public final View personalAlarmDetailSwitchViewOverlay;

  @NonNull
  public final ImageView personalAlarmDetailTemeperatureIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailTemeperatureText;

  @NonNull
  public final ImageView personalAlarmDetailThunderstormIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailThunderstormText;

  @NonNull
  public final ImageView personalAlarmDetailTimeIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailTimeText;

  @NonNull
  public final ImageView personalAlarmDetailWaterFlowIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWaterFlowText;

  @NonNull
  public final ImageView personalAlarmDetailWaterLevelIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWaterLevelText;

  @NonNull
  public final ImageView personalAlarmDetailWaterLocationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWaterLocationText;

  @NonNull
  public final Group personalAlarmDetailWholePeriodGroup;

  @NonNull
  public final ImageView personalAlarmDetailWholePeriodIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWholePeriodText;

  @NonNull
  public final ImageView personalAlarmDetailWindDirectionIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWindDirectionText;

  @NonNull
  public final ImageView personalAlarmDetailWindStrengthIcon;

  @NonNull
  public final ImageView personalAlarmDetailWindStrengthMeanIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWindStrengthMeanText;

  @NonNull
  public final ExtendedTextView personalAlarmDetailWindStrengthText;

  @NonNull
  public final ExtendedTextView personalAlarmDetailsNameTextView;

  @NonNull
  public final Group personalAlarmDisabledGroup;

  @NonNull
  public final ExtendedTextView personalAlarmTimeTextView;

  @NonNull
  public final ExtendedTextView personalAlarmWaterConditionsTextView;

  @NonNull
  public final ExtendedTextView personalAlarmWeatherConditionsTextView;

  @NonNull
  public final Group sunDurationGroup;

  @NonNull
  public final WASwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Group temperatureGroup;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final View view2;

  @NonNull
  public final Group waterFlowGroup;

  @NonNull
  public final Group waterLevelGroup;

  @NonNull
  public final Group waterLocationGroup;

  @NonNull
  public final Group windDirectionGroup;

  @NonNull
  public final Group windStrenghtMeanGroup;

  @NonNull
  public final Group windStrengthGroup;

  /**
   * The constructor only stores its arguments. All checking for missing views is done in bind
   * before it is called.
   */
  private FragmentPersonalAlarmDetailsBinding(@NonNull LinearLayout rootView, @NonNull Group daysGroup,
      @NonNull LinearLayout frameLayout, @NonNull Group lakeTempGroup, @NonNull Group locationGroup,
      @NonNull Group moonPhaseGroup, @NonNull LinearLayout passedDayContainer,
      @NonNull Group percitipationGroup, @NonNull AdManagerAdView personalAlarmDetailAdView,
      @NonNull RelativeLayout personalAlarmDetailAddToFavoriteButton,
      @NonNull ConstraintLayout personalAlarmDetailAlertNotificationsContainer,
      @NonNull SwitchCompat personalAlarmDetailAlertNotificationsSwitch,
      @NonNull View personalAlarmDetailAlertNotificationsSwitchViewOverlay,
      @NonNull ExtendedTextView personalAlarmDetailAlertNotificationsTextView,
      @NonNull TextView personalAlarmDetailAllowAlertNotifications,
      @NonNull ImageView personalAlarmDetailClearSkyIcon,
      @NonNull ExtendedTextView personalAlarmDetailClearSkyText,
      @NonNull ConstraintLayout personalAlarmDetailContainer,
      @NonNull ImageView personalAlarmDetailDaysIcon,
      @NonNull ExtendedTextView personalAlarmDetailDaysText,
      @NonNull ImageView personalAlarmDetailEditImageView,
      @NonNull ExtendedTextView personalAlarmDetailEraseTextView,
      @NonNull ImageView personalAlarmDetailFogIcon,
      @NonNull ExtendedTextView personalAlarmDetailFogText,
      @NonNull ImageView personalAlarmDetailLakeTempIcon,
      @NonNull ExtendedTextView personalAlarmDetailLakeTempText,
      @NonNull Guideline personalAlarmDetailLeftGuidline,
      @NonNull ImageView personalAlarmDetailLocationIcon,
      @NonNull ExtendedTextView personalAlarmDetailLocationText,
      @NonNull ImageView personalAlarmDetailMoonPhaseIcon,
      @NonNull ExtendedTextView personalAlarmDetailMoonPhaseText,
      @NonNull View personalAlarmDetailPassedDaysBottomDividerView,
      @NonNull LinearLayout personalAlarmDetailPassedDaysContainer,
      @NonNull ExtendedTextView personalAlarmDetailPassedDaysTextView,
      @NonNull View personalAlarmDetailPassedDaysTopDividerView,
      @NonNull ImageView personalAlarmDetailPercipitationIcon,
      @NonNull ExtendedTextView personalAlarmDetailPercipitationText,
      @NonNull Guideline personalAlarmDetailRightGuidline,
      @NonNull AppCompatImageView personalAlarmDetailStartView,
      @NonNull ImageView personalAlarmDetailSunDurationIcon,
      @NonNull ExtendedTextView personalAlarmDetailSunDurationText,
      @NonNull SwitchCompat personalAlarmDetailSwitch,
      @NonNull View personalAlarmDetailSwitchViewOverlay,
      @NonNull ImageView personalAlarmDetailTemeperatureIcon,
      @NonNull ExtendedTextView personalAlarmDetailTemeperatureText,
      @NonNull ImageView personalAlarmDetailThunderstormIcon,
      @NonNull ExtendedTextView personalAlarmDetailThunderstormText,
      @NonNull ImageView personalAlarmDetailTimeIcon, @NonNull ExtendedTextView personalAlarmDetailTimeText,
      @NonNull ImageView personalAlarmDetailWaterFlowIcon,
      @NonNull ExtendedTextView personalAlarmDetailWaterFlowText,
      @NonNull ImageView personalAlarmDetailWaterLevelIcon,
      @NonNull ExtendedTextView personalAlarmDetailWaterLevelText,
      @NonNull ImageView personalAlarmDetailWaterLocationIcon,
      @NonNull ExtendedTextView personalAlarmDetailWaterLocationText,
      @NonNull Group personalAlarmDetailWholePeriodGroup,
      @NonNull ImageView personalAlarmDetailWholePeriodIcon,
      @NonNull ExtendedTextView personalAlarmDetailWholePeriodText,
      @NonNull ImageView personalAlarmDetailWindDirectionIcon,
      @NonNull ExtendedTextView personalAlarmDetailWindDirectionText,
      @NonNull ImageView personalAlarmDetailWindStrengthIcon,
      @NonNull ImageView personalAlarmDetailWindStrengthMeanIcon,
      @NonNull ExtendedTextView personalAlarmDetailWindStrengthMeanText,
      @NonNull ExtendedTextView personalAlarmDetailWindStrengthText,
      @NonNull ExtendedTextView personalAlarmDetailsNameTextView,
      @NonNull Group personalAlarmDisabledGroup,
      @NonNull ExtendedTextView personalAlarmTimeTextView,
      @NonNull ExtendedTextView personalAlarmWaterConditionsTextView,
      @NonNull ExtendedTextView personalAlarmWeatherConditionsTextView,
      @NonNull Group sunDurationGroup, @NonNull WASwipeRefreshLayout swipeRefreshLayout,
      @NonNull Group temperatureGroup, @NonNull Group timeGroup, @NonNull View view2,
      @NonNull Group waterFlowGroup, @NonNull Group waterLevelGroup,
      @NonNull Group waterLocationGroup, @NonNull Group windDirectionGroup,
      @NonNull Group windStrenghtMeanGroup, @NonNull Group windStrengthGroup) {
    this.rootView = rootView;
    this.daysGroup = daysGroup;
    this.frameLayout = frameLayout;
    this.lakeTempGroup = lakeTempGroup;
    this.locationGroup = locationGroup;
    this.moonPhaseGroup = moonPhaseGroup;
    this.passedDayContainer = passedDayContainer;
    this.percitipationGroup = percitipationGroup;
    this.personalAlarmDetailAdView = personalAlarmDetailAdView;
    this.personalAlarmDetailAddToFavoriteButton = personalAlarmDetailAddToFavoriteButton;
    this.personalAlarmDetailAlertNotificationsContainer = personalAlarmDetailAlertNotificationsContainer;
    this.personalAlarmDetailAlertNotificationsSwitch = personalAlarmDetailAlertNotificationsSwitch;
    this.personalAlarmDetailAlertNotificationsSwitchViewOverlay = personalAlarmDetailAlertNotificationsSwitchViewOverlay;
    this.personalAlarmDetailAlertNotificationsTextView = personalAlarmDetailAlertNotificationsTextView;
    this.personalAlarmDetailAllowAlertNotifications = personalAlarmDetailAllowAlertNotifications;
    this.personalAlarmDetailClearSkyIcon = personalAlarmDetailClearSkyIcon;
    this.personalAlarmDetailClearSkyText = personalAlarmDetailClearSkyText;
    this.personalAlarmDetailContainer = personalAlarmDetailContainer;
    this.personalAlarmDetailDaysIcon = personalAlarmDetailDaysIcon;
    this.personalAlarmDetailDaysText = personalAlarmDetailDaysText;
    this.personalAlarmDetailEditImageView = personalAlarmDetailEditImageView;
    this.personalAlarmDetailEraseTextView = personalAlarmDetailEraseTextView;
    this.personalAlarmDetailFogIcon = personalAlarmDetailFogIcon;
    this.personalAlarmDetailFogText = personalAlarmDetailFogText;
    this.personalAlarmDetailLakeTempIcon = personalAlarmDetailLakeTempIcon;
    this.personalAlarmDetailLakeTempText = personalAlarmDetailLakeTempText;
    this.personalAlarmDetailLeftGuidline = personalAlarmDetailLeftGuidline;
    this.personalAlarmDetailLocationIcon = personalAlarmDetailLocationIcon;
    this.personalAlarmDetailLocationText = personalAlarmDetailLocationText;
    this.personalAlarmDetailMoonPhaseIcon = personalAlarmDetailMoonPhaseIcon;
    this.personalAlarmDetailMoonPhaseText = personalAlarmDetailMoonPhaseText;
    this.personalAlarmDetailPassedDaysBottomDividerView = personalAlarmDetailPassedDaysBottomDividerView;
    this.personalAlarmDetailPassedDaysContainer = personalAlarmDetailPassedDaysContainer;
    this.personalAlarmDetailPassedDaysTextView = personalAlarmDetailPassedDaysTextView;
    this.personalAlarmDetailPassedDaysTopDividerView = personalAlarmDetailPassedDaysTopDividerView;
    this.personalAlarmDetailPercipitationIcon = personalAlarmDetailPercipitationIcon;
    this.personalAlarmDetailPercipitationText = personalAlarmDetailPercipitationText;
    this.personalAlarmDetailRightGuidline = personalAlarmDetailRightGuidline;
    this.personalAlarmDetailStartView = personalAlarmDetailStartView;
    this.personalAlarmDetailSunDurationIcon = personalAlarmDetailSunDurationIcon;
    this.personalAlarmDetailSunDurationText = personalAlarmDetailSunDurationText;
    this.personalAlarmDetailSwitch = personalAlarmDetailSwitch;
    this.personalAlarmDetailSwitchViewOverlay = personalAlarmDetailSwitchViewOverlay;
    this.personalAlarmDetailTemeperatureIcon = personalAlarmDetailTemeperatureIcon;
    this.personalAlarmDetailTemeperatureText = personalAlarmDetailTemeperatureText;
    this.personalAlarmDetailThunderstormIcon = personalAlarmDetailThunderstormIcon;
    this.personalAlarmDetailThunderstormText = personalAlarmDetailThunderstormText;
    this.personalAlarmDetailTimeIcon = personalAlarmDetailTimeIcon;
    this.personalAlarmDetailTimeText = personalAlarmDetailTimeText;
    this.personalAlarmDetailWaterFlowIcon = personalAlarmDetailWaterFlowIcon;
    this.personalAlarmDetailWaterFlowText = personalAlarmDetailWaterFlowText;
    this.personalAlarmDetailWaterLevelIcon = personalAlarmDetailWaterLevelIcon;
    this.personalAlarmDetailWaterLevelText = personalAlarmDetailWaterLevelText;
    this.personalAlarmDetailWaterLocationIcon = personalAlarmDetailWaterLocationIcon;
    this.personalAlarmDetailWaterLocationText = personalAlarmDetailWaterLocationText;
    this.personalAlarmDetailWholePeriodGroup = personalAlarmDetailWholePeriodGroup;
    this.personalAlarmDetailWholePeriodIcon = personalAlarmDetailWholePeriodIcon;
    this.personalAlarmDetailWholePeriodText = personalAlarmDetailWholePeriodText;
    this.personalAlarmDetailWindDirectionIcon = personalAlarmDetailWindDirectionIcon;
    this.personalAlarmDetailWindDirectionText = personalAlarmDetailWindDirectionText;
    this.personalAlarmDetailWindStrengthIcon = personalAlarmDetailWindStrengthIcon;
    this.personalAlarmDetailWindStrengthMeanIcon = personalAlarmDetailWindStrengthMeanIcon;
    this.personalAlarmDetailWindStrengthMeanText = personalAlarmDetailWindStrengthMeanText;
    this.personalAlarmDetailWindStrengthText = personalAlarmDetailWindStrengthText;
    this.personalAlarmDetailsNameTextView = personalAlarmDetailsNameTextView;
    this.personalAlarmDisabledGroup = personalAlarmDisabledGroup;
    this.personalAlarmTimeTextView = personalAlarmTimeTextView;
    this.personalAlarmWaterConditionsTextView = personalAlarmWaterConditionsTextView;
    this.personalAlarmWeatherConditionsTextView = personalAlarmWeatherConditionsTextView;
    this.sunDurationGroup = sunDurationGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.temperatureGroup = temperatureGroup;
    this.timeGroup = timeGroup;
    this.view2 = view2;
    this.waterFlowGroup = waterFlowGroup;
    this.waterLevelGroup = waterLevelGroup;
    this.waterLocationGroup = waterLocationGroup;
    this.windDirectionGroup = windDirectionGroup;
    this.windStrenghtMeanGroup = windStrenghtMeanGroup;
    this.windStrengthGroup = windStrengthGroup;
  }

  /**
   * Returns the LinearLayout that bind received as its root. It is never a child found inside it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to be resolved against. The
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent forced to false and added by hand below. Passing
    // parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_details, parent, false);
    // If attachToParent is true, parent must be non-null, despite @Nullable. A null parent here
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root is
    // already in parent.
    return bind(root);
  }

  /**
   * The rootView must be the inflated root of this layout and must be a LinearLayout. Any other
   * root type throws a ClassCastException at the frameLayout cast.
   */
  @NonNull
  public static FragmentPersonalAlarmDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one that is missing is reported by its resource name.
    int id;
    // Every null check breaks out of this labeled block and falls through to the throw below. Only
    // the final return leaves the block normally, so no partial binding is ever built.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that came back
      // null. That ID is the one named in the error.
      id = R.id.daysGroup;
      // Each cast assumes the layout declares this ID with a compatible view type. A type change
      // in the layout surfaces as a ClassCastException, not through the missing-view path.
      Group daysGroup = (Group) db_2.a(R.id.daysGroup, rootView);
      if (daysGroup == null) {
        break missingId;
      }

      // The root is used directly as frameLayout, with no child lookup, so rootView and
      // frameLayout are the same object. A root that is not a LinearLayout fails here with a
      // ClassCastException, not with the missing-view message.
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.lakeTempGroup;
      Group lakeTempGroup = (Group) db_2.a(R.id.lakeTempGroup, rootView);
      if (lakeTempGroup == null) {
        break missingId;
      }

      id = R.id.locationGroup;
      Group locationGroup = (Group) db_2.a(R.id.locationGroup, rootView);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.moonPhaseGroup;
      Group moonPhaseGroup = (Group) db_2.a(R.id.moonPhaseGroup, rootView);
      if (moonPhaseGroup == null) {
        break missingId;
      }

      id = R.id.passedDayContainer;
      LinearLayout passedDayContainer = (LinearLayout) db_2.a(R.id.passedDayContainer, rootView);
      if (passedDayContainer == null) {
        break missingId;
      }

      id = R.id.percitipationGroup;
      Group percitipationGroup = (Group) db_2.a(R.id.percitipationGroup, rootView);
      if (percitipationGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAdView;
      // The ad view is required like every other child. A layout without it makes bind throw
      // rather than skip the ad.
      AdManagerAdView personalAlarmDetailAdView = (AdManagerAdView) db_2.a(R.id.personalAlarmDetailAdView, rootView);
      if (personalAlarmDetailAdView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAddToFavoriteButton;
      RelativeLayout personalAlarmDetailAddToFavoriteButton = (RelativeLayout) db_2.a(R.id.personalAlarmDetailAddToFavoriteButton, rootView);
      if (personalAlarmDetailAddToFavoriteButton == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsContainer;
      ConstraintLayout personalAlarmDetailAlertNotificationsContainer = (ConstraintLayout) db_2.a(R.id.personalAlarmDetailAlertNotificationsContainer, rootView);
      if (personalAlarmDetailAlertNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsSwitch;
      SwitchCompat personalAlarmDetailAlertNotificationsSwitch = (SwitchCompat) db_2.a(R.id.personalAlarmDetailAlertNotificationsSwitch, rootView);
      if (personalAlarmDetailAlertNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsSwitchViewOverlay;
      // Views typed as plain View need no cast, so any view class under this ID is accepted.
      View personalAlarmDetailAlertNotificationsSwitchViewOverlay = db_2.a(R.id.personalAlarmDetailAlertNotificationsSwitchViewOverlay, rootView);
      if (personalAlarmDetailAlertNotificationsSwitchViewOverlay == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsTextView;
      ExtendedTextView personalAlarmDetailAlertNotificationsTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailAlertNotificationsTextView, rootView);
      if (personalAlarmDetailAlertNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAllowAlertNotifications;
      TextView personalAlarmDetailAllowAlertNotifications = (TextView) db_2.a(R.id.personalAlarmDetailAllowAlertNotifications, rootView);
      if (personalAlarmDetailAllowAlertNotifications == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyIcon;
      ImageView personalAlarmDetailClearSkyIcon = (ImageView) db_2.a(R.id.personalAlarmDetailClearSkyIcon, rootView);
      if (personalAlarmDetailClearSkyIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyText;
      ExtendedTextView personalAlarmDetailClearSkyText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailClearSkyText, rootView);
      if (personalAlarmDetailClearSkyText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailContainer;
      ConstraintLayout personalAlarmDetailContainer = (ConstraintLayout) db_2.a(R.id.personalAlarmDetailContainer, rootView);
      if (personalAlarmDetailContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysIcon;
      ImageView personalAlarmDetailDaysIcon = (ImageView) db_2.a(R.id.personalAlarmDetailDaysIcon, rootView);
      if (personalAlarmDetailDaysIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysText;
      ExtendedTextView personalAlarmDetailDaysText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailDaysText, rootView);
      if (personalAlarmDetailDaysText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailEditImageView;
      ImageView personalAlarmDetailEditImageView = (ImageView) db_2.a(R.id.personalAlarmDetailEditImageView, rootView);
      if (personalAlarmDetailEditImageView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailEraseTextView;
      ExtendedTextView personalAlarmDetailEraseTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailEraseTextView, rootView);
      if (personalAlarmDetailEraseTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogIcon;
      ImageView personalAlarmDetailFogIcon = (ImageView) db_2.a(R.id.personalAlarmDetailFogIcon, rootView);
      if (personalAlarmDetailFogIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogText;
      ExtendedTextView personalAlarmDetailFogText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailFogText, rootView);
      if (personalAlarmDetailFogText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLakeTempIcon;
      ImageView personalAlarmDetailLakeTempIcon = (ImageView) db_2.a(R.id.personalAlarmDetailLakeTempIcon, rootView);
      if (personalAlarmDetailLakeTempIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLakeTempText;
      ExtendedTextView personalAlarmDetailLakeTempText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailLakeTempText, rootView);
      if (personalAlarmDetailLakeTempText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLeftGuidline;
      Guideline personalAlarmDetailLeftGuidline = (Guideline) db_2.a(R.id.personalAlarmDetailLeftGuidline, rootView);
      if (personalAlarmDetailLeftGuidline == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLocationIcon;
      ImageView personalAlarmDetailLocationIcon = (ImageView) db_2.a(R.id.personalAlarmDetailLocationIcon, rootView);
      if (personalAlarmDetailLocationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLocationText;
      ExtendedTextView personalAlarmDetailLocationText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailLocationText, rootView);
      if (personalAlarmDetailLocationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailMoonPhaseIcon;
      ImageView personalAlarmDetailMoonPhaseIcon = (ImageView) db_2.a(R.id.personalAlarmDetailMoonPhaseIcon, rootView);
      if (personalAlarmDetailMoonPhaseIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailMoonPhaseText;
      ExtendedTextView personalAlarmDetailMoonPhaseText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailMoonPhaseText, rootView);
      if (personalAlarmDetailMoonPhaseText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysBottomDividerView;
      View personalAlarmDetailPassedDaysBottomDividerView = db_2.a(R.id.personalAlarmDetailPassedDaysBottomDividerView, rootView);
      if (personalAlarmDetailPassedDaysBottomDividerView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysContainer;
      LinearLayout personalAlarmDetailPassedDaysContainer = (LinearLayout) db_2.a(R.id.personalAlarmDetailPassedDaysContainer, rootView);
      if (personalAlarmDetailPassedDaysContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysTextView;
      ExtendedTextView personalAlarmDetailPassedDaysTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailPassedDaysTextView, rootView);
      if (personalAlarmDetailPassedDaysTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysTopDividerView;
      View personalAlarmDetailPassedDaysTopDividerView = db_2.a(R.id.personalAlarmDetailPassedDaysTopDividerView, rootView);
      if (personalAlarmDetailPassedDaysTopDividerView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationIcon;
      ImageView personalAlarmDetailPercipitationIcon = (ImageView) db_2.a(R.id.personalAlarmDetailPercipitationIcon, rootView);
      if (personalAlarmDetailPercipitationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationText;
      ExtendedTextView personalAlarmDetailPercipitationText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailPercipitationText, rootView);
      if (personalAlarmDetailPercipitationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailRightGuidline;
      Guideline personalAlarmDetailRightGuidline = (Guideline) db_2.a(R.id.personalAlarmDetailRightGuidline, rootView);
      if (personalAlarmDetailRightGuidline == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailStartView;
      AppCompatImageView personalAlarmDetailStartView = (AppCompatImageView) db_2.a(R.id.personalAlarmDetailStartView, rootView);
      if (personalAlarmDetailStartView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSunDurationIcon;
      ImageView personalAlarmDetailSunDurationIcon = (ImageView) db_2.a(R.id.personalAlarmDetailSunDurationIcon, rootView);
      if (personalAlarmDetailSunDurationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSunDurationText;
      ExtendedTextView personalAlarmDetailSunDurationText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailSunDurationText, rootView);
      if (personalAlarmDetailSunDurationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSwitch;
      SwitchCompat personalAlarmDetailSwitch = (SwitchCompat) db_2.a(R.id.personalAlarmDetailSwitch, rootView);
      if (personalAlarmDetailSwitch == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSwitchViewOverlay;
      View personalAlarmDetailSwitchViewOverlay = db_2.a(R.id.personalAlarmDetailSwitchViewOverlay, rootView);
      if (personalAlarmDetailSwitchViewOverlay == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemeperatureIcon;
      ImageView personalAlarmDetailTemeperatureIcon = (ImageView) db_2.a(R.id.personalAlarmDetailTemeperatureIcon, rootView);
      if (personalAlarmDetailTemeperatureIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemeperatureText;
      ExtendedTextView personalAlarmDetailTemeperatureText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailTemeperatureText, rootView);
      if (personalAlarmDetailTemeperatureText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormIcon;
      ImageView personalAlarmDetailThunderstormIcon = (ImageView) db_2.a(R.id.personalAlarmDetailThunderstormIcon, rootView);
      if (personalAlarmDetailThunderstormIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormText;
      ExtendedTextView personalAlarmDetailThunderstormText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailThunderstormText, rootView);
      if (personalAlarmDetailThunderstormText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeIcon;
      ImageView personalAlarmDetailTimeIcon = (ImageView) db_2.a(R.id.personalAlarmDetailTimeIcon, rootView);
      if (personalAlarmDetailTimeIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeText;
      ExtendedTextView personalAlarmDetailTimeText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailTimeText, rootView);
      if (personalAlarmDetailTimeText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowIcon;
      ImageView personalAlarmDetailWaterFlowIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWaterFlowIcon, rootView);
      if (personalAlarmDetailWaterFlowIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowText;
      ExtendedTextView personalAlarmDetailWaterFlowText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWaterFlowText, rootView);
      if (personalAlarmDetailWaterFlowText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelIcon;
      ImageView personalAlarmDetailWaterLevelIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWaterLevelIcon, rootView);
      if (personalAlarmDetailWaterLevelIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelText;
      ExtendedTextView personalAlarmDetailWaterLevelText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWaterLevelText, rootView);
      if (personalAlarmDetailWaterLevelText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLocationIcon;
      ImageView personalAlarmDetailWaterLocationIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWaterLocationIcon, rootView);
      if (personalAlarmDetailWaterLocationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLocationText;
      ExtendedTextView personalAlarmDetailWaterLocationText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWaterLocationText, rootView);
      if (personalAlarmDetailWaterLocationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodGroup;
      Group personalAlarmDetailWholePeriodGroup = (Group) db_2.a(R.id.personalAlarmDetailWholePeriodGroup, rootView);
      if (personalAlarmDetailWholePeriodGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodIcon;
      ImageView personalAlarmDetailWholePeriodIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWholePeriodIcon, rootView);
      if (personalAlarmDetailWholePeriodIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodText;
      ExtendedTextView personalAlarmDetailWholePeriodText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWholePeriodText, rootView);
      if (personalAlarmDetailWholePeriodText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionIcon;
      ImageView personalAlarmDetailWindDirectionIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWindDirectionIcon, rootView);
      if (personalAlarmDetailWindDirectionIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionText;
      ExtendedTextView personalAlarmDetailWindDirectionText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWindDirectionText, rootView);
      if (personalAlarmDetailWindDirectionText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthIcon;
      ImageView personalAlarmDetailWindStrengthIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWindStrengthIcon, rootView);
      if (personalAlarmDetailWindStrengthIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanIcon;
      ImageView personalAlarmDetailWindStrengthMeanIcon = (ImageView) db_2.a(R.id.personalAlarmDetailWindStrengthMeanIcon, rootView);
      if (personalAlarmDetailWindStrengthMeanIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanText;
      ExtendedTextView personalAlarmDetailWindStrengthMeanText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWindStrengthMeanText, rootView);
      if (personalAlarmDetailWindStrengthMeanText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthText;
      ExtendedTextView personalAlarmDetailWindStrengthText = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailWindStrengthText, rootView);
      if (personalAlarmDetailWindStrengthText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailsNameTextView;
      ExtendedTextView personalAlarmDetailsNameTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmDetailsNameTextView, rootView);
      if (personalAlarmDetailsNameTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDisabledGroup;
      Group personalAlarmDisabledGroup = (Group) db_2.a(R.id.personalAlarmDisabledGroup, rootView);
      if (personalAlarmDisabledGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmTimeTextView;
      ExtendedTextView personalAlarmTimeTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmTimeTextView, rootView);
      if (personalAlarmTimeTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmWaterConditionsTextView;
      ExtendedTextView personalAlarmWaterConditionsTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmWaterConditionsTextView, rootView);
      if (personalAlarmWaterConditionsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmWeatherConditionsTextView;
      ExtendedTextView personalAlarmWeatherConditionsTextView = (ExtendedTextView) db_2.a(R.id.personalAlarmWeatherConditionsTextView, rootView);
      if (personalAlarmWeatherConditionsTextView == null) {
        break missingId;
      }

      id = R.id.sunDurationGroup;
      Group sunDurationGroup = (Group) db_2.a(R.id.sunDurationGroup, rootView);
      if (sunDurationGroup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // This needs the custom WASwipeRefreshLayout class in the layout, not a plain
      // SwipeRefreshLayout, or the cast fails.
      WASwipeRefreshLayout swipeRefreshLayout = (WASwipeRefreshLayout) db_2.a(R.id.swipeRefreshLayout, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.temperatureGroup;
      Group temperatureGroup = (Group) db_2.a(R.id.temperatureGroup, rootView);
      if (temperatureGroup == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = (Group) db_2.a(R.id.timeGroup, rootView);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = db_2.a(R.id.view2, rootView);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.waterFlowGroup;
      Group waterFlowGroup = (Group) db_2.a(R.id.waterFlowGroup, rootView);
      if (waterFlowGroup == null) {
        break missingId;
      }

      id = R.id.waterLevelGroup;
      Group waterLevelGroup = (Group) db_2.a(R.id.waterLevelGroup, rootView);
      if (waterLevelGroup == null) {
        break missingId;
      }

      id = R.id.waterLocationGroup;
      Group waterLocationGroup = (Group) db_2.a(R.id.waterLocationGroup, rootView);
      if (waterLocationGroup == null) {
        break missingId;
      }

      id = R.id.windDirectionGroup;
      Group windDirectionGroup = (Group) db_2.a(R.id.windDirectionGroup, rootView);
      if (windDirectionGroup == null) {
        break missingId;
      }

      id = R.id.windStrenghtMeanGroup;
      Group windStrenghtMeanGroup = (Group) db_2.a(R.id.windStrenghtMeanGroup, rootView);
      if (windStrenghtMeanGroup == null) {
        break missingId;
      }

      id = R.id.windStrengthGroup;
      Group windStrengthGroup = (Group) db_2.a(R.id.windStrengthGroup, rootView);
      if (windStrengthGroup == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many neighbours
      // share a type (Group, ImageView, ExtendedTextView), so a swap would still compile but wire
      // the wrong view to a field.
      return new FragmentPersonalAlarmDetailsBinding((LinearLayout) rootView, daysGroup,
          frameLayout, lakeTempGroup, locationGroup, moonPhaseGroup, passedDayContainer,
          percitipationGroup, personalAlarmDetailAdView, personalAlarmDetailAddToFavoriteButton,
          personalAlarmDetailAlertNotificationsContainer, personalAlarmDetailAlertNotificationsSwitch,
          personalAlarmDetailAlertNotificationsSwitchViewOverlay, personalAlarmDetailAlertNotificationsTextView,
          personalAlarmDetailAllowAlertNotifications, personalAlarmDetailClearSkyIcon,
          personalAlarmDetailClearSkyText, personalAlarmDetailContainer, personalAlarmDetailDaysIcon,
          personalAlarmDetailDaysText, personalAlarmDetailEditImageView, personalAlarmDetailEraseTextView,
          personalAlarmDetailFogIcon, personalAlarmDetailFogText, personalAlarmDetailLakeTempIcon,
          personalAlarmDetailLakeTempText, personalAlarmDetailLeftGuidline,
          personalAlarmDetailLocationIcon, personalAlarmDetailLocationText,
          personalAlarmDetailMoonPhaseIcon, personalAlarmDetailMoonPhaseText,
          personalAlarmDetailPassedDaysBottomDividerView, personalAlarmDetailPassedDaysContainer,
          personalAlarmDetailPassedDaysTextView, personalAlarmDetailPassedDaysTopDividerView,
          personalAlarmDetailPercipitationIcon, personalAlarmDetailPercipitationText,
          personalAlarmDetailRightGuidline, personalAlarmDetailStartView,
          personalAlarmDetailSunDurationIcon, personalAlarmDetailSunDurationText,
          personalAlarmDetailSwitch, personalAlarmDetailSwitchViewOverlay,
          personalAlarmDetailTemeperatureIcon, personalAlarmDetailTemeperatureText,
          personalAlarmDetailThunderstormIcon, personalAlarmDetailThunderstormText,
          personalAlarmDetailTimeIcon, personalAlarmDetailTimeText,
          personalAlarmDetailWaterFlowIcon, personalAlarmDetailWaterFlowText,
          personalAlarmDetailWaterLevelIcon, personalAlarmDetailWaterLevelText,
          personalAlarmDetailWaterLocationIcon, personalAlarmDetailWaterLocationText,
          personalAlarmDetailWholePeriodGroup, personalAlarmDetailWholePeriodIcon,
          personalAlarmDetailWholePeriodText, personalAlarmDetailWindDirectionIcon,
          personalAlarmDetailWindDirectionText, personalAlarmDetailWindStrengthIcon,
          personalAlarmDetailWindStrengthMeanIcon, personalAlarmDetailWindStrengthMeanText,
          personalAlarmDetailWindStrengthText, personalAlarmDetailsNameTextView,
          personalAlarmDisabledGroup, personalAlarmTimeTextView,
          personalAlarmWaterConditionsTextView, personalAlarmWeatherConditionsTextView,
          sunDurationGroup, swipeRefreshLayout, temperatureGroup, timeGroup, view2, waterFlowGroup,
          waterLevelGroup, waterLocationGroup, windDirectionGroup, windStrenghtMeanGroup,
          windStrengthGroup);
    }
    // This is reached only through a break, so id is always the R.id constant of the first view
    // that came back null. Views after it in the order are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException carrying the resource name, not as
    // null. Callers cannot get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
