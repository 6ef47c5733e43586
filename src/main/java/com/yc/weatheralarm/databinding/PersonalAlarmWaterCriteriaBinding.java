/*
 * Binds the personal_alarm_water_criteria layout, a ConstraintLayout form with fifteen required
 * children: spaces and containers, three slider headers with three criteria sliders, text views,
 * an icon and an included bottom-button layout. inflate builds the tree and calls bind. bind
 * resolves each id in a fixed order, casts it, and passes the results to the private constructor.
 * The first absent id stops the lookups and throws a NullPointerException naming it. The included
 * layout is not exposed as a bare view; it is wrapped in its own PaBottomBtnLayoutBinding before
 * the remaining lookups.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.LakeTemperatureCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.WaterDischargeCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.WaterLevelCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.LakeTemperatureSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.WaterDischargeSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.WaterLevelSliderHeader;

public final class PersonalAlarmWaterCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as android.widget.Space; a view of another type under this id fails the cast in
   * bind.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout criteriaFormContainer;

  /**
   * Held as a plain View because bind does no cast, so only the view's absence can make this step
   * fail.
   */
  @NonNull
  public final View headerEmptySpace;

  /**
   * A nested binding rather than a view: bind finds the included root under R.id.include and
   * passes it to PaBottomBtnLayoutBinding.bind, so callers reach the included buttons through this
   * object.
   */
  @NonNull
  public final PaBottomBtnLayoutBinding include;

  @NonNull
  public final LakeTemperatureSliderHeader lakeTempHeaderSection;

  @NonNull
  public final LakeTemperatureCriteriaSlider lakeTemperatureComponent;

  @NonNull
  public final WaterDischargeCriteriaSlider riverDischargeComponent;

  @NonNull
  public final WaterDischargeSliderHeader riverDischargeHeaderSection;

  @NonNull
  public final ExtendedTextView tvWaterCityCode;

  @NonNull
  public final ExtendedTextView tvWaterFormHeaderTitle;

  @NonNull
  public final ExtendedTextView tvWaterLocationZip;

  @NonNull
  public final ImageView waterComponentIcon;

  @NonNull
  public final WaterLevelCriteriaSlider waterLevelComponent;

  @NonNull
  public final WaterLevelSliderHeader waterLevelHeaderSection;

  @NonNull
  public final ConstraintLayout waterLocationWrapper;

  /**
   * Private, so instances come only from bind, after every lookup and the nested include binding
   * have succeeded.
   */
  private PersonalAlarmWaterCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ConstraintLayout criteriaFormContainer,
      @NonNull View headerEmptySpace, @NonNull PaBottomBtnLayoutBinding include,
      @NonNull LakeTemperatureSliderHeader lakeTempHeaderSection,
      @NonNull LakeTemperatureCriteriaSlider lakeTemperatureComponent,
      @NonNull WaterDischargeCriteriaSlider riverDischargeComponent,
      @NonNull WaterDischargeSliderHeader riverDischargeHeaderSection,
      @NonNull ExtendedTextView tvWaterCityCode, @NonNull ExtendedTextView tvWaterFormHeaderTitle,
      @NonNull ExtendedTextView tvWaterLocationZip, @NonNull ImageView waterComponentIcon,
      @NonNull WaterLevelCriteriaSlider waterLevelComponent,
      @NonNull WaterLevelSliderHeader waterLevelHeaderSection,
      @NonNull ConstraintLayout waterLocationWrapper) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.criteriaFormContainer = criteriaFormContainer;
    this.headerEmptySpace = headerEmptySpace;
    this.include = include;
    this.lakeTempHeaderSection = lakeTempHeaderSection;
    this.lakeTemperatureComponent = lakeTemperatureComponent;
    this.riverDischargeComponent = riverDischargeComponent;
    this.riverDischargeHeaderSection = riverDischargeHeaderSection;
    this.tvWaterCityCode = tvWaterCityCode;
    this.tvWaterFormHeaderTitle = tvWaterFormHeaderTitle;
    this.tvWaterLocationZip = tvWaterLocationZip;
    this.waterComponentIcon = waterComponentIcon;
    this.waterLevelComponent = waterLevelComponent;
    this.waterLevelHeaderSection = waterLevelHeaderSection;
    this.waterLocationWrapper = waterLocationWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAlarmWaterCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlarmWaterCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is set to false even when parent is given, so root stays the form's own
    // ConstraintLayout for bind, while its layout params are still derived from parent.
    View root = inflater.inflate(R.layout.personal_alarm_water_criteria, parent, false);
    // With attachToParent true, parent must be non-null; it receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlarmWaterCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up, so a break leaves id naming the first missing
    // view and skips every later lookup. For example, if tvWaterCityCode is absent, id ends as
    // R.id.tvWaterCityCode and nothing from tvWaterFormHeaderTitle onward is searched.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.bottomSpace);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.criteriaFormContainer;
      ConstraintLayout criteriaFormContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.criteriaFormContainer);
      if (criteriaFormContainer == null) {
        break missingId;
      }

      id = R.id.headerEmptySpace;
      // Not cast, so any view type is accepted for the header spacer.
      View headerEmptySpace = ViewBindings.findChildViewById(rootView, R.id.headerEmptySpace);
      if (headerEmptySpace == null) {
        break missingId;
      }

      id = R.id.include;
      // This step checks only that the included root exists; its inner views are checked in the
      // nested bind on the next step.
      View include = ViewBindings.findChildViewById(rootView, R.id.include);
      if (include == null) {
        break missingId;
      }
      // Runs before the slider and header lookups, and any exception the nested bind throws is not
      // caught here, so it leaves this method directly instead of through the missing-id path.
      PaBottomBtnLayoutBinding binding_include = PaBottomBtnLayoutBinding.bind(include);

      id = R.id.lakeTempHeaderSection;
      LakeTemperatureSliderHeader lakeTempHeaderSection = (LakeTemperatureSliderHeader) ViewBindings.findChildViewById(rootView, R.id.lakeTempHeaderSection);
      if (lakeTempHeaderSection == null) {
        break missingId;
      }

      id = R.id.lakeTemperatureComponent;
      // A view under this id that is not a LakeTemperatureCriteriaSlider throws ClassCastException
      // here, which the missing-id path does not report.
      LakeTemperatureCriteriaSlider lakeTemperatureComponent = (LakeTemperatureCriteriaSlider) ViewBindings.findChildViewById(rootView, R.id.lakeTemperatureComponent);
      if (lakeTemperatureComponent == null) {
        break missingId;
      }

      id = R.id.riverDischargeComponent;
      WaterDischargeCriteriaSlider riverDischargeComponent = (WaterDischargeCriteriaSlider) ViewBindings.findChildViewById(rootView, R.id.riverDischargeComponent);
      if (riverDischargeComponent == null) {
        break missingId;
      }

      id = R.id.riverDischargeHeaderSection;
      WaterDischargeSliderHeader riverDischargeHeaderSection = (WaterDischargeSliderHeader) ViewBindings.findChildViewById(rootView, R.id.riverDischargeHeaderSection);
      if (riverDischargeHeaderSection == null) {
        break missingId;
      }

      id = R.id.tvWaterCityCode;
      ExtendedTextView tvWaterCityCode = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvWaterCityCode);
      if (tvWaterCityCode == null) {
        break missingId;
      }

      id = R.id.tvWaterFormHeaderTitle;
      ExtendedTextView tvWaterFormHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvWaterFormHeaderTitle);
      if (tvWaterFormHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterLocationZip;
      ExtendedTextView tvWaterLocationZip = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvWaterLocationZip);
      if (tvWaterLocationZip == null) {
        break missingId;
      }

      id = R.id.waterComponentIcon;
      ImageView waterComponentIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.waterComponentIcon);
      if (waterComponentIcon == null) {
        break missingId;
      }

      id = R.id.waterLevelComponent;
      WaterLevelCriteriaSlider waterLevelComponent = (WaterLevelCriteriaSlider) ViewBindings.findChildViewById(rootView, R.id.waterLevelComponent);
      if (waterLevelComponent == null) {
        break missingId;
      }

      id = R.id.waterLevelHeaderSection;
      WaterLevelSliderHeader waterLevelHeaderSection = (WaterLevelSliderHeader) ViewBindings.findChildViewById(rootView, R.id.waterLevelHeaderSection);
      if (waterLevelHeaderSection == null) {
        break missingId;
      }

      id = R.id.waterLocationWrapper;
      ConstraintLayout waterLocationWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.waterLocationWrapper);
      if (waterLocationWrapper == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups passed; the root is cast here, so a root that is not
      // a ConstraintLayout fails only after every child was found.
      return new PersonalAlarmWaterCriteriaBinding((ConstraintLayout) rootView, bottomSpace,
          criteriaFormContainer, headerEmptySpace, binding_include, lakeTempHeaderSection,
          lakeTemperatureComponent, riverDischargeComponent, riverDischargeHeaderSection,
          tvWaterCityCode, tvWaterFormHeaderTitle, tvWaterLocationZip, waterComponentIcon,
          waterLevelComponent, waterLevelHeaderSection, waterLocationWrapper);
    }
    // Reached only through a break; id then holds whichever lookup failed, expanded by
    // getResourceName into "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
