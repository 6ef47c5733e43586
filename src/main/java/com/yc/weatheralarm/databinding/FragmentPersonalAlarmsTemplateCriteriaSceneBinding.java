/*
 * Binds the views of the personal-alarm template criteria layout to typed fields so callers can
 * use them without looking each one up. Callers get an instance from one of the two inflate
 * methods, which build the view tree, or from bind, when they already hold an inflated root. bind
 * looks up all 62 child views by resource id, in a fixed order. It stops at the first one that is
 * absent and throws with that id's resource name; otherwise it hands every view to the private
 * constructor. After that the object only holds final references and shares no other state.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Holds final references to the root ConstraintLayout and to the 62 views found under it.
 * Instances come only from bind, because the constructor is private. So a caller that has a
 * binding knows every field was found and has the declared type. The fields are public so fragment
 * code can use them directly, for example to set text, read clicks or toggle a Group. There is no
 * setter and no way to rebind, so a new root view needs a new binding from bind or inflate.
 */
public final class FragmentPersonalAlarmsTemplateCriteriaSceneBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot or getRootLayout; it is the same view
   * passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and, by the checks in bind, non-null. A reference stays tied
   * to the view tree it was found in, so it must not be reused after that tree is replaced.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView componentIcon;

  @NonNull
  public final AppCompatButton criteriaNextBtn;

  /**
   * A ConstraintLayout Group draws nothing itself. Visibility or elevation set on it applies to
   * the views it references, so code that hides or shows a set of criteria rows changes the Group,
   * not each row.
   */
  @NonNull
  public final Group daysGroup;

  @NonNull
  public final Group fullMoonTemplateGroup;

  /**
   * Declared as ImageButton. If the layout puts a different widget class under this id, the
   * assignment inside bind fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ImageButton locateMeButton;

  @NonNull
  public final ProgressBar locatingProgressBar;

  /**
   * A nested ConstraintLayout inside the root, distinct from waterLocationWrapper below. The two
   * are looked up by different ids, so changes to one do not touch the other.
   */
  @NonNull
  public final ConstraintLayout locationWrapper;

  /**
   * The name is used exactly as it stands. bind looks it up under R.id.percitipationGroup, so
   * renaming the field alone leaves the lookup intact, while renaming the id requires changing
   * that lookup too.
   */
  @NonNull
  public final Group percitipationGroup;

  @NonNull
  public final ImageView personalAlarmDetailClearSkyIcon;

  /**
   * Typed as ExtendedTextView, the project's own view class. The layout entry with this id must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ExtendedTextView personalAlarmDetailClearSkyText;

  @NonNull
  public final ImageView personalAlarmDetailDaysIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailDaysText;

  @NonNull
  public final ImageView personalAlarmDetailFogIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailFogText;

  @NonNull
  public final ImageView personalAlarmDetailFullMoonIcon;

  @NonNull
  public final ImageView personalAlarmDetailPercipitationIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailPercipitationText;

  @NonNull
  public final ImageView personalAlarmDetailSunDurationIcon;

  @NonNull
  public final ImageView personalAlarmDetailTemperatureIcon;

  @NonNull
  public final ExtendedTextView personalAlarmDetailTemperatureText;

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

  /**
   * The Template text fields are looked up just like the Detail ones; bind treats all of them as
   * required, so none may be dropped from the layout while this class still declares it.
   */
  @NonNull
  public final ExtendedTextView personalAlarmTemplateFullMoonText;

  @NonNull
  public final ExtendedTextView personalAlarmTemplateSunDurationText;

  @NonNull
  public final ExtendedTextView personalAlarmTemplateWaterConditionsTextView;

  @NonNull
  public final ExtendedTextView personalAlarmTemplateWeatherConditionsTextView;

  @NonNull
  public final ExtendedTextView personalAlarmTimeTextView;

  @NonNull
  public final ImageView personalAlarmWaterTemperatureIcon;

  @NonNull
  public final ExtendedTextView personalAlarmWaterTemperatureText;

  /**
   * Like the other Groups, this reference controls visibility only through the views it lists. Its
   * own width and height take no part in layout.
   */
  @NonNull
  public final Group sunDurationTemplateGroup;

  @NonNull
  public final Group temperatureGroup;

  @NonNull
  public final Group templateLakeTempGroup;

  @NonNull
  public final Group templateLocationGroup;

  @NonNull
  public final Group timeGroup;

  /**
   * Header text view, found under R.id.tvHeaderTitle; like the other tv-prefixed fields it is an
   * ExtendedTextView.
   */
  @NonNull
  public final ExtendedTextView tvHeaderTitle;

  @NonNull
  public final ExtendedTextView tvLocationZip;

  @NonNull
  public final ExtendedTextView tvWaterCode;

  @NonNull
  public final ExtendedTextView tvWaterLocationZip;

  /**
   * Named tvcityCode with a lower-case c, matching R.id.tvcityCode in bind; the field and id names
   * must stay in step.
   */
  @NonNull
  public final ExtendedTextView tvcityCode;

  @NonNull
  public final ImageView waterComponentIcon;

  @NonNull
  public final Group waterFlowGroup;

  @NonNull
  public final Group waterLevelGroup;

  @NonNull
  public final Group waterLocationGroup;

  /**
   * Second nested ConstraintLayout, looked up under R.id.waterLocationWrapper; it is independent
   * of locationWrapper.
   */
  @NonNull
  public final ConstraintLayout waterLocationWrapper;

  @NonNull
  public final Group windDirectionGroup;

  /**
   * Kept as spelled, and distinct from windStrengthGroup below. bind resolves it under
   * R.id.windStrenghtMeanGroup, so mixing up the two names would bind the wrong Group without a
   * compile error.
   */
  @NonNull
  public final Group windStrenghtMeanGroup;

  @NonNull
  public final Group windStrengthGroup;

  /**
   * Private, and reached only from the return in bind. Parameters are positional and many share a
   * type (Group, ImageView, ExtendedTextView). So the argument order in bind must match this list
   * exactly, since a swap still compiles and silently binds the wrong view to a field.
   */
  private FragmentPersonalAlarmsTemplateCriteriaSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ImageView componentIcon,
      @NonNull AppCompatButton criteriaNextBtn, @NonNull Group daysGroup,
      @NonNull Group fullMoonTemplateGroup, @NonNull ImageButton locateMeButton,
      @NonNull ProgressBar locatingProgressBar, @NonNull ConstraintLayout locationWrapper,
      @NonNull Group percitipationGroup, @NonNull ImageView personalAlarmDetailClearSkyIcon,
      @NonNull ExtendedTextView personalAlarmDetailClearSkyText,
      @NonNull ImageView personalAlarmDetailDaysIcon,
      @NonNull ExtendedTextView personalAlarmDetailDaysText,
      @NonNull ImageView personalAlarmDetailFogIcon,
      @NonNull ExtendedTextView personalAlarmDetailFogText,
      @NonNull ImageView personalAlarmDetailFullMoonIcon,
      @NonNull ImageView personalAlarmDetailPercipitationIcon,
      @NonNull ExtendedTextView personalAlarmDetailPercipitationText,
      @NonNull ImageView personalAlarmDetailSunDurationIcon,
      @NonNull ImageView personalAlarmDetailTemperatureIcon,
      @NonNull ExtendedTextView personalAlarmDetailTemperatureText,
      @NonNull ImageView personalAlarmDetailThunderstormIcon,
      @NonNull ExtendedTextView personalAlarmDetailThunderstormText,
      @NonNull ImageView personalAlarmDetailTimeIcon,
      @NonNull ExtendedTextView personalAlarmDetailTimeText,
      @NonNull ImageView personalAlarmDetailWaterFlowIcon,
      @NonNull ExtendedTextView personalAlarmDetailWaterFlowText,
      @NonNull ImageView personalAlarmDetailWaterLevelIcon,
      @NonNull ExtendedTextView personalAlarmDetailWaterLevelText,
      @NonNull ImageView personalAlarmDetailWholePeriodIcon,
      @NonNull ExtendedTextView personalAlarmDetailWholePeriodText,
      @NonNull ImageView personalAlarmDetailWindDirectionIcon,
      @NonNull ExtendedTextView personalAlarmDetailWindDirectionText,
      @NonNull ImageView personalAlarmDetailWindStrengthIcon,
      @NonNull ImageView personalAlarmDetailWindStrengthMeanIcon,
      @NonNull ExtendedTextView personalAlarmDetailWindStrengthMeanText,
      @NonNull ExtendedTextView personalAlarmDetailWindStrengthText,
      @NonNull ExtendedTextView personalAlarmTemplateFullMoonText,
      @NonNull ExtendedTextView personalAlarmTemplateSunDurationText,
      @NonNull ExtendedTextView personalAlarmTemplateWaterConditionsTextView,
      @NonNull ExtendedTextView personalAlarmTemplateWeatherConditionsTextView,
      @NonNull ExtendedTextView personalAlarmTimeTextView,
      @NonNull ImageView personalAlarmWaterTemperatureIcon,
      @NonNull ExtendedTextView personalAlarmWaterTemperatureText,
      @NonNull Group sunDurationTemplateGroup, @NonNull Group temperatureGroup,
      @NonNull Group templateLakeTempGroup, @NonNull Group templateLocationGroup,
      @NonNull Group timeGroup, @NonNull ExtendedTextView tvHeaderTitle,
      @NonNull ExtendedTextView tvLocationZip, @NonNull ExtendedTextView tvWaterCode,
      @NonNull ExtendedTextView tvWaterLocationZip, @NonNull ExtendedTextView tvcityCode,
      @NonNull ImageView waterComponentIcon, @NonNull Group waterFlowGroup,
      @NonNull Group waterLevelGroup, @NonNull Group waterLocationGroup,
      @NonNull ConstraintLayout waterLocationWrapper, @NonNull Group windDirectionGroup,
      @NonNull Group windStrenghtMeanGroup, @NonNull Group windStrengthGroup) {
    // Plain field assignments with no copying or checking. Non-null values come from the null
    // tests in bind, not from anything done here.
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.componentIcon = componentIcon;
    this.criteriaNextBtn = criteriaNextBtn;
    this.daysGroup = daysGroup;
    this.fullMoonTemplateGroup = fullMoonTemplateGroup;
    this.locateMeButton = locateMeButton;
    this.locatingProgressBar = locatingProgressBar;
    this.locationWrapper = locationWrapper;
    this.percitipationGroup = percitipationGroup;
    this.personalAlarmDetailClearSkyIcon = personalAlarmDetailClearSkyIcon;
    this.personalAlarmDetailClearSkyText = personalAlarmDetailClearSkyText;
    this.personalAlarmDetailDaysIcon = personalAlarmDetailDaysIcon;
    this.personalAlarmDetailDaysText = personalAlarmDetailDaysText;
    this.personalAlarmDetailFogIcon = personalAlarmDetailFogIcon;
    this.personalAlarmDetailFogText = personalAlarmDetailFogText;
    this.personalAlarmDetailFullMoonIcon = personalAlarmDetailFullMoonIcon;
    this.personalAlarmDetailPercipitationIcon = personalAlarmDetailPercipitationIcon;
    this.personalAlarmDetailPercipitationText = personalAlarmDetailPercipitationText;
    this.personalAlarmDetailSunDurationIcon = personalAlarmDetailSunDurationIcon;
    this.personalAlarmDetailTemperatureIcon = personalAlarmDetailTemperatureIcon;
    this.personalAlarmDetailTemperatureText = personalAlarmDetailTemperatureText;
    this.personalAlarmDetailThunderstormIcon = personalAlarmDetailThunderstormIcon;
    this.personalAlarmDetailThunderstormText = personalAlarmDetailThunderstormText;
    this.personalAlarmDetailTimeIcon = personalAlarmDetailTimeIcon;
    this.personalAlarmDetailTimeText = personalAlarmDetailTimeText;
    this.personalAlarmDetailWaterFlowIcon = personalAlarmDetailWaterFlowIcon;
    this.personalAlarmDetailWaterFlowText = personalAlarmDetailWaterFlowText;
    this.personalAlarmDetailWaterLevelIcon = personalAlarmDetailWaterLevelIcon;
    this.personalAlarmDetailWaterLevelText = personalAlarmDetailWaterLevelText;
    this.personalAlarmDetailWholePeriodIcon = personalAlarmDetailWholePeriodIcon;
    this.personalAlarmDetailWholePeriodText = personalAlarmDetailWholePeriodText;
    this.personalAlarmDetailWindDirectionIcon = personalAlarmDetailWindDirectionIcon;
    this.personalAlarmDetailWindDirectionText = personalAlarmDetailWindDirectionText;
    this.personalAlarmDetailWindStrengthIcon = personalAlarmDetailWindStrengthIcon;
    this.personalAlarmDetailWindStrengthMeanIcon = personalAlarmDetailWindStrengthMeanIcon;
    this.personalAlarmDetailWindStrengthMeanText = personalAlarmDetailWindStrengthMeanText;
    this.personalAlarmDetailWindStrengthText = personalAlarmDetailWindStrengthText;
    this.personalAlarmTemplateFullMoonText = personalAlarmTemplateFullMoonText;
    this.personalAlarmTemplateSunDurationText = personalAlarmTemplateSunDurationText;
    this.personalAlarmTemplateWaterConditionsTextView = personalAlarmTemplateWaterConditionsTextView;
    this.personalAlarmTemplateWeatherConditionsTextView = personalAlarmTemplateWeatherConditionsTextView;
    this.personalAlarmTimeTextView = personalAlarmTimeTextView;
    this.personalAlarmWaterTemperatureIcon = personalAlarmWaterTemperatureIcon;
    this.personalAlarmWaterTemperatureText = personalAlarmWaterTemperatureText;
    this.sunDurationTemplateGroup = sunDurationTemplateGroup;
    this.temperatureGroup = temperatureGroup;
    this.templateLakeTempGroup = templateLakeTempGroup;
    this.templateLocationGroup = templateLocationGroup;
    this.timeGroup = timeGroup;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvLocationZip = tvLocationZip;
    this.tvWaterCode = tvWaterCode;
    this.tvWaterLocationZip = tvWaterLocationZip;
    this.tvcityCode = tvcityCode;
    this.waterComponentIcon = waterComponentIcon;
    this.waterFlowGroup = waterFlowGroup;
    this.waterLevelGroup = waterLevelGroup;
    this.waterLocationGroup = waterLocationGroup;
    this.waterLocationWrapper = waterLocationWrapper;
    this.windDirectionGroup = windDirectionGroup;
    this.windStrenghtMeanGroup = windStrenghtMeanGroup;
    // Last of the 63 assignments, counting rootView. Once the constructor returns, no field can
    // change, because every one is final.
    this.windStrengthGroup = windStrengthGroup;
  }

  /**
   * Satisfies the ViewBinding contract, which asks for a plain View.
   */
  @NonNull
  public View getRoot() {
    // Delegates so both accessors always return the same object; only the static type differs.
    return getRootLayout();
  }

  /**
   * Gives callers the root as a ConstraintLayout, so they can use its layout API without casting
   * getRoot.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent, such as a fragment building its own content view.
   */
  @NonNull
  public static FragmentPersonalAlarmsTemplateCriteriaSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to derive layout params for the
    // root. With attachToParent false, the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the criteria layout, optionally adds it to parent, and binds it. If attachToParent is
   * true, parent must be non-null, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentPersonalAlarmsTemplateCriteriaSceneBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller wants attachment. That way inflate
    // returns the layout's own root rather than parent, which is the view bind needs. The parent
    // is still passed so that its layout params are applied to the root.
    View root = inflater.inflate(R.layout.fragment_personal_alarms_template_criteria_scene, parent, false);
    // Attachment is done by hand after inflation, so the root is added as the last child of parent
    // with the params set during inflation.
    if (attachToParent) {
      // Added before binding, so if bind then throws, the incomplete root stays in parent.
      parent.addView(root);
    }
    // Binding happens after attachment in both cases, so the returned object wraps the same root
    // that, when requested, is now a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView. It returns a binding only if all 62 are found,
   * and otherwise throws naming the first one that is missing. Callers that inflated the layout
   * elsewhere, for example a fragment given a view, use this directly.
   */
  @NonNull
  public static FragmentPersonalAlarmsTemplateCriteriaSceneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that failed,
    // and the throw below reads it for the message.
    int id;
    // Labeled block: any failed lookup breaks out of it and skips the return, landing on the
    // throw. The label and the String variable below share the name missingId, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      // Lookups run in this fixed order, and the first failure ends the method. So when several
      // views are missing, only the earliest in this sequence is reported.
      id = R.id.bottomSpace;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // declared type without a check, so a wrong widget class surfaces as a ClassCastException
      // here rather than as a missing-view error.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        // Example: if the layout lacks locatingProgressBar, the first six lookups succeed. Then id
        // is set to R.id.locatingProgressBar, that lookup returns null, and control reaches the
        // throw with that id.
        break missingId;
      }

      id = R.id.componentIcon;
      ImageView componentIcon = ViewBindings.findChildViewById(rootView, id);
      if (componentIcon == null) {
        break missingId;
      }

      id = R.id.criteriaNextBtn;
      AppCompatButton criteriaNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (criteriaNextBtn == null) {
        break missingId;
      }

      id = R.id.daysGroup;
      Group daysGroup = ViewBindings.findChildViewById(rootView, id);
      if (daysGroup == null) {
        break missingId;
      }

      id = R.id.fullMoonTemplateGroup;
      Group fullMoonTemplateGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullMoonTemplateGroup == null) {
        break missingId;
      }

      // Each block repeats the same three steps: record the id, look it up, break on null. A new
      // view must follow that pattern, and it must also be added to the constructor call in the
      // same position as its parameter.
      id = R.id.locateMeButton;
      ImageButton locateMeButton = ViewBindings.findChildViewById(rootView, id);
      if (locateMeButton == null) {
        break missingId;
      }

      id = R.id.locatingProgressBar;
      ProgressBar locatingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (locatingProgressBar == null) {
        break missingId;
      }

      id = R.id.locationWrapper;
      ConstraintLayout locationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationWrapper == null) {
        break missingId;
      }

      // Uses R.id.percitipationGroup exactly as named; a lookup under any other spelling would
      // fail and throw.
      id = R.id.percitipationGroup;
      Group percitipationGroup = ViewBindings.findChildViewById(rootView, id);
      if (percitipationGroup == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyIcon;
      ImageView personalAlarmDetailClearSkyIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailClearSkyIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailClearSkyText;
      ExtendedTextView personalAlarmDetailClearSkyText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailClearSkyText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysIcon;
      ImageView personalAlarmDetailDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailDaysIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailDaysText;
      ExtendedTextView personalAlarmDetailDaysText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailDaysText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogIcon;
      ImageView personalAlarmDetailFogIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailFogIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailFogText;
      ExtendedTextView personalAlarmDetailFogText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailFogText == null) {
        break missingId;
      }

      // Only the icon is looked up for the full moon entry in the Detail set; its text comes from
      // personalAlarmTemplateFullMoonText further down.
      id = R.id.personalAlarmDetailFullMoonIcon;
      ImageView personalAlarmDetailFullMoonIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailFullMoonIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationIcon;
      ImageView personalAlarmDetailPercipitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailPercipitationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailPercipitationText;
      ExtendedTextView personalAlarmDetailPercipitationText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailPercipitationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailSunDurationIcon;
      ImageView personalAlarmDetailSunDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailSunDurationIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemperatureIcon;
      ImageView personalAlarmDetailTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTemperatureText;
      ExtendedTextView personalAlarmDetailTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailTemperatureText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormIcon;
      ImageView personalAlarmDetailThunderstormIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailThunderstormIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailThunderstormText;
      ExtendedTextView personalAlarmDetailThunderstormText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailThunderstormText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeIcon;
      ImageView personalAlarmDetailTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailTimeIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailTimeText;
      ExtendedTextView personalAlarmDetailTimeText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailTimeText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowIcon;
      ImageView personalAlarmDetailWaterFlowIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWaterFlowIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterFlowText;
      ExtendedTextView personalAlarmDetailWaterFlowText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWaterFlowText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelIcon;
      ImageView personalAlarmDetailWaterLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWaterLevelIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWaterLevelText;
      ExtendedTextView personalAlarmDetailWaterLevelText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWaterLevelText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodIcon;
      ImageView personalAlarmDetailWholePeriodIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWholePeriodIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWholePeriodText;
      ExtendedTextView personalAlarmDetailWholePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWholePeriodText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionIcon;
      ImageView personalAlarmDetailWindDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindDirectionIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindDirectionText;
      ExtendedTextView personalAlarmDetailWindDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindDirectionText == null) {
        break missingId;
      }

      // The wind strength icon and the wind strength mean icon have separate ids. Their text views
      // are looked up later, mean first, in the order the constructor expects.
      id = R.id.personalAlarmDetailWindStrengthIcon;
      ImageView personalAlarmDetailWindStrengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindStrengthIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanIcon;
      ImageView personalAlarmDetailWindStrengthMeanIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindStrengthMeanIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthMeanText;
      ExtendedTextView personalAlarmDetailWindStrengthMeanText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindStrengthMeanText == null) {
        break missingId;
      }

      id = R.id.personalAlarmDetailWindStrengthText;
      ExtendedTextView personalAlarmDetailWindStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmDetailWindStrengthText == null) {
        break missingId;
      }

      id = R.id.personalAlarmTemplateFullMoonText;
      ExtendedTextView personalAlarmTemplateFullMoonText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmTemplateFullMoonText == null) {
        break missingId;
      }

      id = R.id.personalAlarmTemplateSunDurationText;
      ExtendedTextView personalAlarmTemplateSunDurationText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmTemplateSunDurationText == null) {
        break missingId;
      }

      id = R.id.personalAlarmTemplateWaterConditionsTextView;
      ExtendedTextView personalAlarmTemplateWaterConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmTemplateWaterConditionsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmTemplateWeatherConditionsTextView;
      ExtendedTextView personalAlarmTemplateWeatherConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmTemplateWeatherConditionsTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmTimeTextView;
      ExtendedTextView personalAlarmTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmTimeTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmWaterTemperatureIcon;
      ImageView personalAlarmWaterTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmWaterTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.personalAlarmWaterTemperatureText;
      ExtendedTextView personalAlarmWaterTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmWaterTemperatureText == null) {
        break missingId;
      }

      // From here the Groups are looked up; each must exist even when it will be hidden, since a
      // missing Group aborts the whole bind.
      id = R.id.sunDurationTemplateGroup;
      Group sunDurationTemplateGroup = ViewBindings.findChildViewById(rootView, id);
      if (sunDurationTemplateGroup == null) {
        break missingId;
      }

      id = R.id.temperatureGroup;
      Group temperatureGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGroup == null) {
        break missingId;
      }

      id = R.id.templateLakeTempGroup;
      Group templateLakeTempGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateLakeTempGroup == null) {
        break missingId;
      }

      id = R.id.templateLocationGroup;
      Group templateLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateLocationGroup == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      ExtendedTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationZip;
      ExtendedTextView tvLocationZip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationZip == null) {
        break missingId;
      }

      id = R.id.tvWaterCode;
      ExtendedTextView tvWaterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCode == null) {
        break missingId;
      }

      id = R.id.tvWaterLocationZip;
      ExtendedTextView tvWaterLocationZip = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterLocationZip == null) {
        break missingId;
      }

      // Looked up under the lower-case tvcityCode id, matching the field of the same name.
      id = R.id.tvcityCode;
      ExtendedTextView tvcityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvcityCode == null) {
        break missingId;
      }

      id = R.id.waterComponentIcon;
      ImageView waterComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (waterComponentIcon == null) {
        break missingId;
      }

      id = R.id.waterFlowGroup;
      Group waterFlowGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterFlowGroup == null) {
        break missingId;
      }

      id = R.id.waterLevelGroup;
      Group waterLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterLevelGroup == null) {
        break missingId;
      }

      id = R.id.waterLocationGroup;
      Group waterLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterLocationGroup == null) {
        break missingId;
      }

      id = R.id.waterLocationWrapper;
      ConstraintLayout waterLocationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (waterLocationWrapper == null) {
        break missingId;
      }

      id = R.id.windDirectionGroup;
      Group windDirectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionGroup == null) {
        break missingId;
      }

      // Resolves windStrenghtMeanGroup by that exact id, just before windStrengthGroup, matching
      // the constructor's last two parameters.
      id = R.id.windStrenghtMeanGroup;
      Group windStrenghtMeanGroup = ViewBindings.findChildViewById(rootView, id);
      if (windStrenghtMeanGroup == null) {
        break missingId;
      }

      id = R.id.windStrengthGroup;
      Group windStrengthGroup = ViewBindings.findChildViewById(rootView, id);
      if (windStrengthGroup == null) {
        break missingId;
      }

      // Reached only when all 62 lookups succeeded. The cast requires the root to be a
      // ConstraintLayout, and any other root type throws a ClassCastException here.
      return new FragmentPersonalAlarmsTemplateCriteriaSceneBinding((ConstraintLayout) rootView,
          bottomSpace, componentIcon, criteriaNextBtn, daysGroup, fullMoonTemplateGroup,
          locateMeButton, locatingProgressBar, locationWrapper, percitipationGroup,
          personalAlarmDetailClearSkyIcon, personalAlarmDetailClearSkyText,
          personalAlarmDetailDaysIcon, personalAlarmDetailDaysText, personalAlarmDetailFogIcon,
          personalAlarmDetailFogText, personalAlarmDetailFullMoonIcon,
          personalAlarmDetailPercipitationIcon, personalAlarmDetailPercipitationText,
          personalAlarmDetailSunDurationIcon, personalAlarmDetailTemperatureIcon,
          personalAlarmDetailTemperatureText, personalAlarmDetailThunderstormIcon,
          personalAlarmDetailThunderstormText, personalAlarmDetailTimeIcon,
          personalAlarmDetailTimeText, personalAlarmDetailWaterFlowIcon,
          personalAlarmDetailWaterFlowText, personalAlarmDetailWaterLevelIcon,
          personalAlarmDetailWaterLevelText, personalAlarmDetailWholePeriodIcon,
          personalAlarmDetailWholePeriodText, personalAlarmDetailWindDirectionIcon,
          personalAlarmDetailWindDirectionText, personalAlarmDetailWindStrengthIcon,
          personalAlarmDetailWindStrengthMeanIcon, personalAlarmDetailWindStrengthMeanText,
          personalAlarmDetailWindStrengthText, personalAlarmTemplateFullMoonText,
          personalAlarmTemplateSunDurationText, personalAlarmTemplateWaterConditionsTextView,
          personalAlarmTemplateWeatherConditionsTextView, personalAlarmTimeTextView,
          personalAlarmWaterTemperatureIcon, personalAlarmWaterTemperatureText,
          sunDurationTemplateGroup, temperatureGroup, templateLakeTempGroup, templateLocationGroup,
          timeGroup, tvHeaderTitle, tvLocationZip, tvWaterCode, tvWaterLocationZip, tvcityCode,
          waterComponentIcon, waterFlowGroup, waterLevelGroup, waterLocationGroup,
          waterLocationWrapper, windDirectionGroup, windStrenghtMeanGroup, windStrengthGroup);
    }
    // Reached only by a break. getResourceName turns the stored id into a readable name of the
    // form package:id/entry, for example one ending in id/locatingProgressBar for the case traced
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying that name, so the stack trace
    // shows which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
