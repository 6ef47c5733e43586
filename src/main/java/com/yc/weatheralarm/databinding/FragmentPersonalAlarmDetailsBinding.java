/*
 * Inflates the personal alarm details layout and keeps a typed reference to each view it needs, so
 * callers use fields instead of repeated ID lookups. Either inflate overload turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each child by ID inside one
 * labeled block and, once all are found, passes them by position to the private constructor. The
 * constructor only stores the references in final fields, and getRoot returns the root
 * LinearLayout. If any lookup returns null, bind leaves the block and throws with the missing
 * view's resource name, so a half-filled binding is never built.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WASwipeRefreshLayout;

/**
 * Implements ViewBinding with every field final and set once in the constructor. Instances come
 * only from inflate or bind, because the constructor is private. The fields are public, so any
 * code holding the binding can change the views' state (text, visibility, checked state), but it
 * cannot change which view a field points to.
 */
public final class FragmentPersonalAlarmDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * contract requires. bind stores the same object here and in frameLayout, so both names refer to
   * one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Visibility or elevation set on it is applied to
   * each view the layout lists in its referenced IDs, so hiding one Group can hide several views
   * at once. Every Group field in this class follows the same rule, and each is bound by its own
   * lookup like any other view.
   */
  @NonNull
  public final Group daysGroup;

  /**
   * This field is not found by an ID lookup. bind fills it by casting the root view, so it is the
   * same object that getRoot returns, not a child of it. Changing its layout params or visibility
   * affects the whole inflated tree.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final Group lakeTempGroup;

  @NonNull
  public final Group locationGroup;

  @NonNull
  public final Group moonPhaseGroup;

  /**
   * A LinearLayout found below the root. personalAlarmDetailPassedDaysContainer is a separate
   * field with its own ID and its own lookup. The two are bound independently, so code must pick
   * the field whose view it means to change.
   */
  @NonNull
  public final LinearLayout passedDayContainer;

  @NonNull
  public final Group percitipationGroup;

  /**
   * Google Mobile Ads Ad Manager banner view, taken from the layout as it is. The binding does not
   * load a request, set a size or ad unit, or make pause, resume or destroy calls; it only holds
   * the reference.
   */
  @NonNull
  public final AdManagerAdView personalAlarmDetailAdView;

  /**
   * Stored as a RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass;
   * any other class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout personalAlarmDetailAddToFavoriteButton;

  /**
   * A ConstraintLayout found below the root. Any Group or Guideline fields that act on its
   * children are bound separately and are not tied to it by this class.
   */
  @NonNull
  public final ConstraintLayout personalAlarmDetailAlertNotificationsContainer;

  /**
   * A SwitchCompat bound by ID. Its checked state and listeners are not touched here, so it keeps
   * whatever state the layout inflated it with until other code changes it.
   */
  @NonNull
  public final SwitchCompat personalAlarmDetailAlertNotificationsSwitch;

  /**
   * Typed as a plain View, so bind stores it without a cast and accepts whatever class the layout
   * gives this ID.
   */
  @NonNull
  public final View personalAlarmDetailAlertNotificationsSwitchViewOverlay;

  /**
   * ExtendedTextView is the app's own view class; the cast in bind requires the view with this ID
   * to be that class or a subclass. Every field of this type follows the same rule.
   */
  @NonNull
  public final ExtendedTextView personalAlarmDetailAlertNotificationsTextView;

  /**
   * A plain TextView, unlike most text fields here, so the view with this ID may be any TextView
   * subclass, including an ExtendedTextView.
   */
  @NonNull
  public final TextView personalAlarmDetailAllowAlertNotifications;

  @NonNull
  public final ImageView personalAlarmDetailClearSkyIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailClearSkyText;

  /**
   * A ConstraintLayout below the root, distinct from
   * personalAlarmDetailAlertNotificationsContainer; each has its own ID and lookup.
   */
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

  /**
   * A ConstraintLayout Guideline, an invisible helper that only positions the views constrained to
   * it. It is still bound like any other view, so removing it from the layout while this field
   * exists makes bind throw with its name.
   */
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

  /**
   * A second passed-days container with its own ID. It sits between the top and bottom divider
   * fields by name only; this class sets up no relation among them.
   */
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

  /**
   * Typed as AppCompatImageView rather than ImageView. A view with this ID must be that class or a
   * subclass, so a plain ImageView under this ID would make the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView personalAlarmDetailStartView;

  @NonNull
  public final ImageView personalAlarmDetailSunDurationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailSunDurationText;

  /**
   * Another SwitchCompat with its own ID, separate from
   * personalAlarmDetailAlertNotificationsSwitch; the paired overlay View below is likewise bound
   * by its own lookup.
   */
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

  /**
   * A Group with an ImageView and an ExtendedTextView named after it. This class does not check
   * which views the Group references; that comes only from the layout.
   */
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

  /**
   * A Group like the others. Toggling its visibility applies to whatever views the layout
   * references from it, whichever of the fields here those are.
   */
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

  /**
   * The app's own WASwipeRefreshLayout, found as a descendant of the root rather than being the
   * root. The cast in bind requires the view with this ID to be of that class.
   */
  @NonNull
  public final WASwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Group temperatureGroup;

  @NonNull
  public final Group timeGroup;

  /**
   * A plain View bound without a cast under the ID view2.
   */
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

  /**
   * The field name and R.id.windStrenghtMeanGroup share the same spelling. bind refers to that
   * exact ID constant, so renaming the ID in the layout breaks compilation of bind until its
   * lookup is updated.
   */
  @NonNull
  public final Group windStrenghtMeanGroup;

  @NonNull
  public final Group windStrengthGroup;

  /**
   * Private constructor that only stores its arguments; bind is its caller. Arguments are matched
   * by position, and many share a type (ExtendedTextView, ImageView, Group, View). Swapping two of
   * the same type still compiles but binds fields to the wrong views. The parameter list, the
   * assignments below and the argument list in bind must stay in the same order.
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
    // No null checks happen here. The @NonNull annotations only inform tooling, and bind has
    // already rejected every null before calling.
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
    // Last assignment. After this the object never changes, because all of its fields are final.
    this.windStrengthGroup = windStrengthGroup;
  }

  /**
   * Required by ViewBinding. Returns the LinearLayout stored at construction, which bind got by
   * casting the view it was given. When reached through inflate, this is the freshly inflated
   * layout root, attached to a parent only if attachToParent was true.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by calling the three-argument overload with null and false. The root
   * gets no layout params from a parent and is attached nowhere, so the caller has to place
   * getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static FragmentPersonalAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build parent-specific layout params, so the root
    // element's layout size attributes do not become layout params until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_personal_alarm_details and binds it. When parent is given,
   * LayoutInflater uses it to build layout params of the parent's type for the root. Attaching is
   * controlled separately by attachToParent. If attachToParent is true, parent must be non-null;
   * with null, the addView call throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static FragmentPersonalAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, so bind would get
    // the parent and search and cast the wrong view. Passing false keeps root pointing at the
    // inflated layout.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_details, parent, false);
    if (attachToParent) {
      // addView(View) appends root as the parent's last child, using the layout params that
      // inflate already generated from this parent.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here. When attachToParent was true, root has
    // already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on views from inflate. rootView
   * must be a LinearLayout at runtime, or the frameLayout cast throws ClassCastException. Each
   * found child must match its declared class, or its cast throws ClassCastException; that
   * exception is not caught, so it reaches the caller as is rather than as the missing-view
   * message. A rootView that is not a ViewGroup has no children, so the daysGroup lookup returns
   * null first and the error names daysGroup.
   */
  @NonNull
  public static FragmentPersonalAlarmDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one that is missing is reported by its resource name.
    int id;
    // The labeled block works as a forward jump. Each failed lookup runs break missingId, which
    // skips the rest of the block, including the return, and lands on the throw after it. The
    // block is left normally only through the return, after every lookup has succeeded.
    missingId: {
      // id is written before each lookup, so when any break runs it already holds the ID of the
      // view that was not found. Moving a lookup without its id assignment would make the error
      // name the wrong view. For example, if personalAlarmDetailFogIcon is missing, id was last
      // set to R.id.personalAlarmDetailFogIcon, the break runs, and the message names that
      // resource.
      id = R.id.daysGroup;
      // findChildViewById goes through the root's children and calls findViewById on each, so only
      // views below the root can match, never the root itself. It returns null when no descendant
      // has the ID.
      Group daysGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.daysGroup);
      if (daysGroup == null) {
        break missingId;
      }

      // The root is taken with a cast instead of a search, because the child lookup only looks
      // below the root. This cast runs after daysGroup was found, so a root that has daysGroup
      // below it but is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view message.
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.lakeTempGroup;
      Group lakeTempGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.lakeTempGroup);
      if (lakeTempGroup == null) {
        break missingId;
      }

      id = R.id.locationGroup;
      Group locationGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.locationGroup);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.moonPhaseGroup;
      Group moonPhaseGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.moonPhaseGroup);
      if (moonPhaseGroup == null) {
        break missingId;
      }

      id = R.id.passedDayContainer;
      LinearLayout passedDayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.passedDayContainer);
      if (passedDayContainer == null) {
        break missingId;
      }

      id = R.id.percitipationGroup;
      Group percitipationGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.percitipationGroup);
      if (percitipationGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAdView;
      // The cast needs the Google Mobile Ads AdManagerAdView class, or a subclass, under this ID.
      // A view of another class with the same ID fails with ClassCastException instead of the
      // missing-view message.
      AdManagerAdView personalAlarmDetailAdView = (AdManagerAdView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAdView);
      if (personalAlarmDetailAdView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAddToFavoriteButton;
      RelativeLayout personalAlarmDetailAddToFavoriteButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAddToFavoriteButton);
      if (personalAlarmDetailAddToFavoriteButton == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsContainer;
      ConstraintLayout personalAlarmDetailAlertNotificationsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAlertNotificationsContainer);
      if (personalAlarmDetailAlertNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsSwitch;
      SwitchCompat personalAlarmDetailAlertNotificationsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAlertNotificationsSwitch);
      if (personalAlarmDetailAlertNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsSwitchViewOverlay;
      // No cast is needed because the local and the field are typed View. Only a null result can
      // make this step fail.
      View personalAlarmDetailAlertNotificationsSwitchViewOverlay = ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAlertNotificationsSwitchViewOverlay);
      if (personalAlarmDetailAlertNotificationsSwitchViewOverlay == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAlertNotificationsTextView;
      ExtendedTextView personalAlarmDetailAlertNotificationsTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAlertNotificationsTextView);
      if (personalAlarmDetailAlertNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailAllowAlertNotifications;
      TextView personalAlarmDetailAllowAlertNotifications = (TextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailAllowAlertNotifications);
      if (personalAlarmDetailAllowAlertNotifications == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyIcon;
      ImageView personalAlarmDetailClearSkyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailClearSkyIcon);
      if (personalAlarmDetailClearSkyIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyText;
      ExtendedTextView personalAlarmDetailClearSkyText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailClearSkyText);
      if (personalAlarmDetailClearSkyText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailContainer;
      ConstraintLayout personalAlarmDetailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailContainer);
      if (personalAlarmDetailContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysIcon;
      ImageView personalAlarmDetailDaysIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailDaysIcon);
      if (personalAlarmDetailDaysIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysText;
      ExtendedTextView personalAlarmDetailDaysText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailDaysText);
      if (personalAlarmDetailDaysText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailEditImageView;
      ImageView personalAlarmDetailEditImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailEditImageView);
      if (personalAlarmDetailEditImageView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailEraseTextView;
      ExtendedTextView personalAlarmDetailEraseTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailEraseTextView);
      if (personalAlarmDetailEraseTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogIcon;
      ImageView personalAlarmDetailFogIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailFogIcon);
      if (personalAlarmDetailFogIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogText;
      ExtendedTextView personalAlarmDetailFogText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailFogText);
      if (personalAlarmDetailFogText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLakeTempIcon;
      ImageView personalAlarmDetailLakeTempIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailLakeTempIcon);
      if (personalAlarmDetailLakeTempIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLakeTempText;
      ExtendedTextView personalAlarmDetailLakeTempText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailLakeTempText);
      if (personalAlarmDetailLakeTempText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLeftGuidline;
      // A Guideline is looked up like a drawn view. It must be present under the root, even though
      // it renders nothing.
      Guideline personalAlarmDetailLeftGuidline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailLeftGuidline);
      if (personalAlarmDetailLeftGuidline == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLocationIcon;
      ImageView personalAlarmDetailLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailLocationIcon);
      if (personalAlarmDetailLocationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailLocationText;
      ExtendedTextView personalAlarmDetailLocationText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailLocationText);
      if (personalAlarmDetailLocationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailMoonPhaseIcon;
      ImageView personalAlarmDetailMoonPhaseIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailMoonPhaseIcon);
      if (personalAlarmDetailMoonPhaseIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailMoonPhaseText;
      ExtendedTextView personalAlarmDetailMoonPhaseText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailMoonPhaseText);
      if (personalAlarmDetailMoonPhaseText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysBottomDividerView;
      View personalAlarmDetailPassedDaysBottomDividerView = ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPassedDaysBottomDividerView);
      if (personalAlarmDetailPassedDaysBottomDividerView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysContainer;
      LinearLayout personalAlarmDetailPassedDaysContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPassedDaysContainer);
      if (personalAlarmDetailPassedDaysContainer == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysTextView;
      ExtendedTextView personalAlarmDetailPassedDaysTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPassedDaysTextView);
      if (personalAlarmDetailPassedDaysTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPassedDaysTopDividerView;
      View personalAlarmDetailPassedDaysTopDividerView = ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPassedDaysTopDividerView);
      if (personalAlarmDetailPassedDaysTopDividerView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationIcon;
      ImageView personalAlarmDetailPercipitationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPercipitationIcon);
      if (personalAlarmDetailPercipitationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationText;
      ExtendedTextView personalAlarmDetailPercipitationText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailPercipitationText);
      if (personalAlarmDetailPercipitationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailRightGuidline;
      Guideline personalAlarmDetailRightGuidline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailRightGuidline);
      if (personalAlarmDetailRightGuidline == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailStartView;
      AppCompatImageView personalAlarmDetailStartView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailStartView);
      if (personalAlarmDetailStartView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSunDurationIcon;
      ImageView personalAlarmDetailSunDurationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailSunDurationIcon);
      if (personalAlarmDetailSunDurationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSunDurationText;
      ExtendedTextView personalAlarmDetailSunDurationText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailSunDurationText);
      if (personalAlarmDetailSunDurationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSwitch;
      SwitchCompat personalAlarmDetailSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailSwitch);
      if (personalAlarmDetailSwitch == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSwitchViewOverlay;
      View personalAlarmDetailSwitchViewOverlay = ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailSwitchViewOverlay);
      if (personalAlarmDetailSwitchViewOverlay == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemeperatureIcon;
      ImageView personalAlarmDetailTemeperatureIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailTemeperatureIcon);
      if (personalAlarmDetailTemeperatureIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemeperatureText;
      ExtendedTextView personalAlarmDetailTemeperatureText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailTemeperatureText);
      if (personalAlarmDetailTemeperatureText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormIcon;
      ImageView personalAlarmDetailThunderstormIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailThunderstormIcon);
      if (personalAlarmDetailThunderstormIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormText;
      ExtendedTextView personalAlarmDetailThunderstormText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailThunderstormText);
      if (personalAlarmDetailThunderstormText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeIcon;
      ImageView personalAlarmDetailTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailTimeIcon);
      if (personalAlarmDetailTimeIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeText;
      ExtendedTextView personalAlarmDetailTimeText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailTimeText);
      if (personalAlarmDetailTimeText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowIcon;
      ImageView personalAlarmDetailWaterFlowIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterFlowIcon);
      if (personalAlarmDetailWaterFlowIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowText;
      ExtendedTextView personalAlarmDetailWaterFlowText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterFlowText);
      if (personalAlarmDetailWaterFlowText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelIcon;
      ImageView personalAlarmDetailWaterLevelIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterLevelIcon);
      if (personalAlarmDetailWaterLevelIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelText;
      ExtendedTextView personalAlarmDetailWaterLevelText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterLevelText);
      if (personalAlarmDetailWaterLevelText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLocationIcon;
      ImageView personalAlarmDetailWaterLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterLocationIcon);
      if (personalAlarmDetailWaterLocationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLocationText;
      ExtendedTextView personalAlarmDetailWaterLocationText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWaterLocationText);
      if (personalAlarmDetailWaterLocationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodGroup;
      Group personalAlarmDetailWholePeriodGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWholePeriodGroup);
      if (personalAlarmDetailWholePeriodGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodIcon;
      ImageView personalAlarmDetailWholePeriodIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWholePeriodIcon);
      if (personalAlarmDetailWholePeriodIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodText;
      ExtendedTextView personalAlarmDetailWholePeriodText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWholePeriodText);
      if (personalAlarmDetailWholePeriodText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionIcon;
      ImageView personalAlarmDetailWindDirectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindDirectionIcon);
      if (personalAlarmDetailWindDirectionIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionText;
      ExtendedTextView personalAlarmDetailWindDirectionText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindDirectionText);
      if (personalAlarmDetailWindDirectionText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthIcon;
      ImageView personalAlarmDetailWindStrengthIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindStrengthIcon);
      if (personalAlarmDetailWindStrengthIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanIcon;
      ImageView personalAlarmDetailWindStrengthMeanIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindStrengthMeanIcon);
      if (personalAlarmDetailWindStrengthMeanIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanText;
      ExtendedTextView personalAlarmDetailWindStrengthMeanText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindStrengthMeanText);
      if (personalAlarmDetailWindStrengthMeanText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthText;
      ExtendedTextView personalAlarmDetailWindStrengthText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailWindStrengthText);
      if (personalAlarmDetailWindStrengthText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailsNameTextView;
      ExtendedTextView personalAlarmDetailsNameTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDetailsNameTextView);
      if (personalAlarmDetailsNameTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmDisabledGroup;
      Group personalAlarmDisabledGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.personalAlarmDisabledGroup);
      if (personalAlarmDisabledGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmTimeTextView;
      ExtendedTextView personalAlarmTimeTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmTimeTextView);
      if (personalAlarmTimeTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmWaterConditionsTextView;
      ExtendedTextView personalAlarmWaterConditionsTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmWaterConditionsTextView);
      if (personalAlarmWaterConditionsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmWeatherConditionsTextView;
      ExtendedTextView personalAlarmWeatherConditionsTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmWeatherConditionsTextView);
      if (personalAlarmWeatherConditionsTextView == null) {
        break missingId;
      }

      id = R.id.sunDurationGroup;
      Group sunDurationGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.sunDurationGroup);
      if (sunDurationGroup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The app's own WASwipeRefreshLayout is matched by ID alone. The cast then requires its
      // class, so a standard swipe layout placed under this ID would fail the cast.
      WASwipeRefreshLayout swipeRefreshLayout = (WASwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.temperatureGroup;
      Group temperatureGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.temperatureGroup);
      if (temperatureGroup == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.timeGroup);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.view2;
      // Stored as a plain View without a cast, so any view class under this ID passes; only
      // absence makes bind throw.
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.waterFlowGroup;
      Group waterFlowGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.waterFlowGroup);
      if (waterFlowGroup == null) {
        break missingId;
      }

      id = R.id.waterLevelGroup;
      Group waterLevelGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.waterLevelGroup);
      if (waterLevelGroup == null) {
        break missingId;
      }

      id = R.id.waterLocationGroup;
      Group waterLocationGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.waterLocationGroup);
      if (waterLocationGroup == null) {
        break missingId;
      }

      id = R.id.windDirectionGroup;
      Group windDirectionGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.windDirectionGroup);
      if (windDirectionGroup == null) {
        break missingId;
      }

      id = R.id.windStrenghtMeanGroup;
      Group windStrenghtMeanGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.windStrenghtMeanGroup);
      if (windStrenghtMeanGroup == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, so each local
      // handed on is non-null.
      id = R.id.windStrengthGroup;
      Group windStrengthGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.windStrengthGroup);
      if (windStrengthGroup == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. rootView is cast to
      // LinearLayout a second time, which cannot fail here because the same cast already succeeded
      // for frameLayout.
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
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable; for example, a missing timeGroup gives a
    // name ending in id/timeGroup. The name is looked up through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object; the exception passes to them unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
