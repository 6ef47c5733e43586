/*
 * Maps the views of the fragment_criteria_forecast layout onto typed, non-null fields, so that
 * callers never call findViewById themselves. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated tree to bind. bind looks up every required
 * child by ID in a fixed sequence, casts it to its declared class and stops at the first ID it
 * cannot find. Only when every lookup succeeds does it call the private constructor, which copies
 * each view into a public final field. After that the binding holds no further state beyond those
 * references and the root returned by getRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.personal_alarms.WindDirectionComponent;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.PrecipitationAmountCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.PrecipitationProbabilityCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.SunshineCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.TemperatureCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.WindMaxCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.WindSpeedCriteriaSlider;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.ClearSkySliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.FogSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.MoonPhaseSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.PrecipitationSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.SunDurationSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.TemperatureSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.ThunderstormSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.sliderheaderviews.WindSliderHeader;
import com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent.ClearSkyWeatherConditionsComponent;
import com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent.FogWeatherConditionsComponent;
import com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent.ThunderstormWeatherConditionsComponent;

/**
 * Immutable holder for one inflated instance of the criteria forecast layout; each instance points
 * at exactly one view tree, so a new tree (for example after a fragment view is recreated) needs a
 * new binding from inflate or bind.
 */
public final class FragmentCriteriaForecastBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to ConstraintLayout before storing
     * it here, so the layout's top-level element has to be a ConstraintLayout or construction
     * fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field from here on is final and is assigned once in the private constructor. The
     * value is the view that bind found under the ID of the same name, and bind rejects every null
     * lookup, so none of these fields is null on a constructed binding.
     */
    @NonNull
    public final Space bottomSpace;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view; bind finds the view
     * under R.id.buttonHolder and wraps it with PaBottomBtnLayoutBinding.bind, so the included
     * layout's children are reached through this object.
     */
    @NonNull
    public final PaBottomBtnLayoutBinding buttonHolder;

    @NonNull
    public final LinearLayout clearSkyComponentWrapper;

    @NonNull
    public final ClearSkySliderHeader clearSkyHeaderSection;

    @NonNull
    public final ClearSkyWeatherConditionsComponent clearSkyWeatherCondition;

    @NonNull
    public final ImageView componentIcon;

    /**
     * Declared as ConstraintLayout, so the element under this ID must be a ConstraintLayout or a
     * subclass; bind's cast fails otherwise.
     */
    @NonNull
    public final ConstraintLayout criteriaFormContainer;

    @NonNull
    public final LinearLayout fogComponentWrapper;

    @NonNull
    public final FogSliderHeader fogHeaderSection;

    @NonNull
    public final FogWeatherConditionsComponent fogWeatherCondition;

    @NonNull
    public final ImageButton locateMeButton;

    @NonNull
    public final ProgressBar locatingProgressBar;

    @NonNull
    public final ConstraintLayout locationWrapper;

    @NonNull
    public final MoonPhaseSliderHeader moonHeaderSection;

    @NonNull
    public final LinearLayout moonPhaseChooser;

    @NonNull
    public final PrecipitationAmountCriteriaSlider precipitationAmount;

    @NonNull
    public final LinearLayout precipitationComponentWrapper;

    /**
     * Typed only as View, and bind fetches it without a cast, so the layout may declare any view
     * class under this ID without breaking binding.
     */
    @NonNull
    public final View precipitationDivider;

    /**
     * A ConstraintLayout Group is a helper that applies its visibility to all the views it
     * references, so changing visibility here can show or hide several sibling views at once
     * rather than just one.
     */
    @NonNull
    public final Group precipitationGroup;

    @NonNull
    public final PrecipitationSliderHeader precipitationHeaderSection;

    @NonNull
    public final ImageView precipitationInfoIcon;

    @NonNull
    public final PrecipitationProbabilityCriteriaSlider precipitationProbability;

    @NonNull
    public final View precipitationSliderDivider;

    @NonNull
    public final ExtendedTextView sliderInfoText;

    @NonNull
    public final SunshineCriteriaSlider sunComponent;

    @NonNull
    public final SunDurationSliderHeader sunHeaderSection;

    @NonNull
    public final TemperatureSliderHeader tempHeaderSection;

    @NonNull
    public final TemperatureCriteriaSlider temperatureComponent;

    @NonNull
    public final LinearLayout thunderstormComponentWrapper;

    @NonNull
    public final ThunderstormSliderHeader thunderstormHeaderSection;

    @NonNull
    public final ThunderstormWeatherConditionsComponent thunderstormWeatherCondition;

    @NonNull
    public final ExtendedTextView tvFullMoon;

    @NonNull
    public final ExtendedTextView tvHeaderTitle;

    @NonNull
    public final ExtendedTextView tvLocationZip;

    @NonNull
    public final ExtendedTextView tvNewMoon;

    /**
     * Typed LinearLayout, so bind's cast requires a LinearLayout (or subclass) under this ID
     * whatever the element is used for.
     */
    @NonNull
    public final LinearLayout tvPrecipitationInfo;

    @NonNull
    public final LinearLayout tvWindInfo;

    @NonNull
    public final ExtendedTextView tvcityCode;

    @NonNull
    public final WindDirectionComponent windDirectionComponent;

    /**
     * Second Group helper; like precipitationGroup, its visibility propagates to the views it
     * references inside the enclosing ConstraintLayout.
     */
    @NonNull
    public final Group windGroup;

    @NonNull
    public final WindSliderHeader windHeaderSection;

    @NonNull
    public final ImageView windInfoIcon;

    @NonNull
    public final View windInfoSpeedDivider;

    /**
     * Custom slider class; bind casts the found view directly to WindMaxCriteriaSlider, so the
     * layout must declare that class (or a subclass) under R.id.windMax.
     */
    @NonNull
    public final WindMaxCriteriaSlider windMax;

    @NonNull
    public final View windMaxDivider;

    @NonNull
    public final WindSpeedCriteriaSlider windSpeed;

    @NonNull
    public final View windSpeedDivider;

    /**
     * Private so that instances only come from bind, which guarantees every argument has already
     * been found and null-checked; the long positional parameter list must stay in the same order
     * as the call in bind.
     */
    private FragmentCriteriaForecastBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space bottomSpace, @NonNull PaBottomBtnLayoutBinding buttonHolder,
            @NonNull LinearLayout clearSkyComponentWrapper,
            @NonNull ClearSkySliderHeader clearSkyHeaderSection,
            @NonNull ClearSkyWeatherConditionsComponent clearSkyWeatherCondition,
            @NonNull ImageView componentIcon, @NonNull ConstraintLayout criteriaFormContainer,
            @NonNull LinearLayout fogComponentWrapper, @NonNull FogSliderHeader fogHeaderSection,
            @NonNull FogWeatherConditionsComponent fogWeatherCondition,
            @NonNull ImageButton locateMeButton, @NonNull ProgressBar locatingProgressBar,
            @NonNull ConstraintLayout locationWrapper,
            @NonNull MoonPhaseSliderHeader moonHeaderSection,
            @NonNull LinearLayout moonPhaseChooser,
            @NonNull PrecipitationAmountCriteriaSlider precipitationAmount,
            @NonNull LinearLayout precipitationComponentWrapper, @NonNull View precipitationDivider,
            @NonNull Group precipitationGroup,
            @NonNull PrecipitationSliderHeader precipitationHeaderSection,
            @NonNull ImageView precipitationInfoIcon,
            @NonNull PrecipitationProbabilityCriteriaSlider precipitationProbability,
            @NonNull View precipitationSliderDivider,
            @NonNull ExtendedTextView sliderInfoText,
            @NonNull SunshineCriteriaSlider sunComponent,
            @NonNull SunDurationSliderHeader sunHeaderSection,
            @NonNull TemperatureSliderHeader tempHeaderSection,
            @NonNull TemperatureCriteriaSlider temperatureComponent,
            @NonNull LinearLayout thunderstormComponentWrapper,
            @NonNull ThunderstormSliderHeader thunderstormHeaderSection,
            @NonNull ThunderstormWeatherConditionsComponent thunderstormWeatherCondition,
            @NonNull ExtendedTextView tvFullMoon, @NonNull ExtendedTextView tvHeaderTitle,
            @NonNull ExtendedTextView tvLocationZip, @NonNull ExtendedTextView tvNewMoon,
            @NonNull LinearLayout tvPrecipitationInfo, @NonNull LinearLayout tvWindInfo,
            @NonNull ExtendedTextView tvcityCode,
            @NonNull WindDirectionComponent windDirectionComponent, @NonNull Group windGroup,
            @NonNull WindSliderHeader windHeaderSection, @NonNull ImageView windInfoIcon,
            @NonNull View windInfoSpeedDivider, @NonNull WindMaxCriteriaSlider windMax,
            @NonNull View windMaxDivider, @NonNull WindSpeedCriteriaSlider windSpeed,
            @NonNull View windSpeedDivider) {
        // Plain assignments with no checks of their own; the non-null guarantee comes entirely
        // from bind's lookups having all succeeded before this runs.
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.buttonHolder = buttonHolder;
        this.clearSkyComponentWrapper = clearSkyComponentWrapper;
        this.clearSkyHeaderSection = clearSkyHeaderSection;
        this.clearSkyWeatherCondition = clearSkyWeatherCondition;
        this.componentIcon = componentIcon;
        this.criteriaFormContainer = criteriaFormContainer;
        this.fogComponentWrapper = fogComponentWrapper;
        this.fogHeaderSection = fogHeaderSection;
        this.fogWeatherCondition = fogWeatherCondition;
        this.locateMeButton = locateMeButton;
        this.locatingProgressBar = locatingProgressBar;
        this.locationWrapper = locationWrapper;
        this.moonHeaderSection = moonHeaderSection;
        this.moonPhaseChooser = moonPhaseChooser;
        this.precipitationAmount = precipitationAmount;
        this.precipitationComponentWrapper = precipitationComponentWrapper;
        this.precipitationDivider = precipitationDivider;
        this.precipitationGroup = precipitationGroup;
        this.precipitationHeaderSection = precipitationHeaderSection;
        this.precipitationInfoIcon = precipitationInfoIcon;
        this.precipitationProbability = precipitationProbability;
        this.precipitationSliderDivider = precipitationSliderDivider;
        this.sliderInfoText = sliderInfoText;
        this.sunComponent = sunComponent;
        this.sunHeaderSection = sunHeaderSection;
        this.tempHeaderSection = tempHeaderSection;
        this.temperatureComponent = temperatureComponent;
        this.thunderstormComponentWrapper = thunderstormComponentWrapper;
        this.thunderstormHeaderSection = thunderstormHeaderSection;
        this.thunderstormWeatherCondition = thunderstormWeatherCondition;
        this.tvFullMoon = tvFullMoon;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvLocationZip = tvLocationZip;
        this.tvNewMoon = tvNewMoon;
        this.tvPrecipitationInfo = tvPrecipitationInfo;
        this.tvWindInfo = tvWindInfo;
        this.tvcityCode = tvcityCode;
        this.windDirectionComponent = windDirectionComponent;
        this.windGroup = windGroup;
        this.windHeaderSection = windHeaderSection;
        this.windInfoIcon = windInfoIcon;
        this.windInfoSpeedDivider = windInfoSpeedDivider;
        this.windMax = windMax;
        this.windMaxDivider = windMaxDivider;
        this.windSpeed = windSpeed;
        this.windSpeedDivider = windSpeedDivider;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the view a fragment would
     * hand back as its content view.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment; with a null parent,
     * LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so the caller
     * has to attach the returned root to a container itself.
     */
    @NonNull
    public static FragmentCriteriaForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    @NonNull
    public static FragmentCriteriaForecastBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build LayoutParams suited to that container, but
        // always passes false for attaching; attachment is done explicitly below, so the view
        // returned here is always the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_criteria_forecast, parent, false);
        if (attachToParent) {
            // Adds the root only after inflation has finished; the tree handed to bind afterwards
            // is the same object either way, so attaching or not does not change which views are
            // bound.
            parent.addView(root);
        }
        // Every lookup and null check happens in bind, so both inflate overloads share its
        // behaviour on a layout that lacks a required ID.
        return bind(root);
    }

    /**
     * Finds each required child of rootView by ID, casts it to its field's type and builds the
     * binding. On the first missing ID it throws a NullPointerException naming that ID instead of
     * returning null, so callers never receive a partly filled binding.
     */
    @NonNull
    public static FragmentCriteriaForecastBinding bind(@NonNull View rootView) {
        // Holds the ID currently looked up so a missing view can be named in the error.
        int id;
        // Labelled block used as a single exit for failures: every break missingId skips the
        // return at the end of the block and lands on the error code after it, where id still
        // holds the ID that was being looked up.
        missingId: {
            id = R.id.bottomSpace;
            // ViewBindings.findChildViewById searches below rootView for the ID; the cast right
            // after it throws a ClassCastException if a view of another class sits under that ID,
            // which bypasses the missing-ID error path entirely.
            Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }
            id = R.id.buttonHolder;
            // Looked up as a plain View because it is not stored directly; the null check must
            // pass before the nested binding is built from it.
            View buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }
            // Runs inside the lookup sequence, so the included layout is bound before any later ID
            // in this method is checked; a problem inside that nested binding surfaces ahead of
            // any check further down the list.
            PaBottomBtnLayoutBinding binding_paBottomBtnLayout = PaBottomBtnLayoutBinding.bind(buttonHolder);
            // Each step from here repeats one pattern: record the ID in id first, then look it up,
            // then break on null. Assigning id before the lookup is what lets the error message
            // name the right view, so any newly added step must keep that order.
            id = R.id.clearSkyComponentWrapper;
            LinearLayout clearSkyComponentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clearSkyComponentWrapper == null) {
                break missingId;
            }
            id = R.id.clearSkyHeaderSection;
            ClearSkySliderHeader clearSkyHeaderSection = (ClearSkySliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (clearSkyHeaderSection == null) {
                break missingId;
            }
            id = R.id.clearSkyWeatherCondition;
            ClearSkyWeatherConditionsComponent clearSkyWeatherCondition = (ClearSkyWeatherConditionsComponent) ViewBindings.findChildViewById(rootView, id);
            if (clearSkyWeatherCondition == null) {
                break missingId;
            }
            id = R.id.componentIcon;
            ImageView componentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (componentIcon == null) {
                break missingId;
            }
            id = R.id.criteriaFormContainer;
            ConstraintLayout criteriaFormContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (criteriaFormContainer == null) {
                break missingId;
            }
            id = R.id.fogComponentWrapper;
            LinearLayout fogComponentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fogComponentWrapper == null) {
                break missingId;
            }
            id = R.id.fogHeaderSection;
            FogSliderHeader fogHeaderSection = (FogSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (fogHeaderSection == null) {
                break missingId;
            }
            id = R.id.fogWeatherCondition;
            FogWeatherConditionsComponent fogWeatherCondition = (FogWeatherConditionsComponent) ViewBindings.findChildViewById(rootView, id);
            if (fogWeatherCondition == null) {
                break missingId;
            }
            id = R.id.locateMeButton;
            ImageButton locateMeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (locateMeButton == null) {
                break missingId;
            }
            id = R.id.locatingProgressBar;
            ProgressBar locatingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (locatingProgressBar == null) {
                break missingId;
            }
            id = R.id.locationWrapper;
            ConstraintLayout locationWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (locationWrapper == null) {
                break missingId;
            }
            id = R.id.moonHeaderSection;
            MoonPhaseSliderHeader moonHeaderSection = (MoonPhaseSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (moonHeaderSection == null) {
                break missingId;
            }
            id = R.id.moonPhaseChooser;
            LinearLayout moonPhaseChooser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moonPhaseChooser == null) {
                break missingId;
            }
            id = R.id.precipitationAmount;
            PrecipitationAmountCriteriaSlider precipitationAmount = (PrecipitationAmountCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (precipitationAmount == null) {
                break missingId;
            }
            id = R.id.precipitationComponentWrapper;
            LinearLayout precipitationComponentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (precipitationComponentWrapper == null) {
                break missingId;
            }
            id = R.id.precipitationDivider;
            // No cast is needed because the field is typed View; only a null result can fail this
            // step.
            View precipitationDivider = ViewBindings.findChildViewById(rootView, id);
            if (precipitationDivider == null) {
                break missingId;
            }
            id = R.id.precipitationGroup;
            // Cast to the ConstraintLayout Group helper class; the lookup finds it by ID like any
            // other child.
            Group precipitationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (precipitationGroup == null) {
                break missingId;
            }
            id = R.id.precipitationHeaderSection;
            PrecipitationSliderHeader precipitationHeaderSection = (PrecipitationSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (precipitationHeaderSection == null) {
                break missingId;
            }
            id = R.id.precipitationInfoIcon;
            ImageView precipitationInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (precipitationInfoIcon == null) {
                break missingId;
            }
            id = R.id.precipitationProbability;
            PrecipitationProbabilityCriteriaSlider precipitationProbability = (PrecipitationProbabilityCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (precipitationProbability == null) {
                break missingId;
            }
            id = R.id.precipitationSliderDivider;
            View precipitationSliderDivider = ViewBindings.findChildViewById(rootView, id);
            if (precipitationSliderDivider == null) {
                break missingId;
            }
            id = R.id.sliderInfoText;
            // ExtendedTextView is a custom class from the view package, and the cast requires that
            // exact class or a subclass in the layout rather than a plain TextView.
            ExtendedTextView sliderInfoText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (sliderInfoText == null) {
                break missingId;
            }
            id = R.id.sunComponent;
            SunshineCriteriaSlider sunComponent = (SunshineCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (sunComponent == null) {
                break missingId;
            }
            id = R.id.sunHeaderSection;
            SunDurationSliderHeader sunHeaderSection = (SunDurationSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (sunHeaderSection == null) {
                break missingId;
            }
            id = R.id.tempHeaderSection;
            TemperatureSliderHeader tempHeaderSection = (TemperatureSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (tempHeaderSection == null) {
                break missingId;
            }
            id = R.id.temperatureComponent;
            TemperatureCriteriaSlider temperatureComponent = (TemperatureCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (temperatureComponent == null) {
                break missingId;
            }
            id = R.id.thunderstormComponentWrapper;
            LinearLayout thunderstormComponentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thunderstormComponentWrapper == null) {
                break missingId;
            }
            id = R.id.thunderstormHeaderSection;
            ThunderstormSliderHeader thunderstormHeaderSection = (ThunderstormSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (thunderstormHeaderSection == null) {
                break missingId;
            }
            id = R.id.thunderstormWeatherCondition;
            // Lookups continue in the same alphabetical-by-field order as the constructor
            // parameters, which keeps the final call below easy to check against the constructor.
            ThunderstormWeatherConditionsComponent thunderstormWeatherCondition = (ThunderstormWeatherConditionsComponent) ViewBindings.findChildViewById(rootView, id);
            if (thunderstormWeatherCondition == null) {
                break missingId;
            }
            id = R.id.tvFullMoon;
            ExtendedTextView tvFullMoon = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFullMoon == null) {
                break missingId;
            }
            id = R.id.tvHeaderTitle;
            ExtendedTextView tvHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }
            id = R.id.tvLocationZip;
            ExtendedTextView tvLocationZip = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationZip == null) {
                break missingId;
            }
            id = R.id.tvNewMoon;
            ExtendedTextView tvNewMoon = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewMoon == null) {
                break missingId;
            }
            id = R.id.tvPrecipitationInfo;
            LinearLayout tvPrecipitationInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvPrecipitationInfo == null) {
                break missingId;
            }
            id = R.id.tvWindInfo;
            LinearLayout tvWindInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvWindInfo == null) {
                break missingId;
            }
            id = R.id.tvcityCode;
            // Looked up under R.id.tvcityCode exactly as spelled; both the ID in the layout and
            // this field share that casing.
            ExtendedTextView tvcityCode = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvcityCode == null) {
                break missingId;
            }
            id = R.id.windDirectionComponent;
            WindDirectionComponent windDirectionComponent = (WindDirectionComponent) ViewBindings.findChildViewById(rootView, id);
            if (windDirectionComponent == null) {
                break missingId;
            }
            id = R.id.windGroup;
            // Second Group lookup; its failure path is the same as every other view's.
            Group windGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (windGroup == null) {
                break missingId;
            }
            id = R.id.windHeaderSection;
            WindSliderHeader windHeaderSection = (WindSliderHeader) ViewBindings.findChildViewById(rootView, id);
            if (windHeaderSection == null) {
                break missingId;
            }
            id = R.id.windInfoIcon;
            ImageView windInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (windInfoIcon == null) {
                break missingId;
            }
            id = R.id.windInfoSpeedDivider;
            View windInfoSpeedDivider = ViewBindings.findChildViewById(rootView, id);
            if (windInfoSpeedDivider == null) {
                break missingId;
            }
            id = R.id.windMax;
            WindMaxCriteriaSlider windMax = (WindMaxCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (windMax == null) {
                break missingId;
            }
            id = R.id.windMaxDivider;
            View windMaxDivider = ViewBindings.findChildViewById(rootView, id);
            if (windMaxDivider == null) {
                break missingId;
            }
            id = R.id.windSpeed;
            WindSpeedCriteriaSlider windSpeed = (WindSpeedCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
            if (windSpeed == null) {
                break missingId;
            }
            id = R.id.windSpeedDivider;
            // Last required view; reaching the return below means every lookup in the block found
            // a non-null view of the expected class.
            View windSpeedDivider = ViewBindings.findChildViewById(rootView, id);
            if (windSpeedDivider == null) {
                break missingId;
            }

            // Arguments are positional and several share a type (the View dividers, the
            // LinearLayout wrappers, the ExtendedTextViews), so swapping two of them would still
            // compile but leave fields pointing at the wrong views. The rootView cast here also
            // happens last, so a non-ConstraintLayout root fails only after all children were
            // found.
            return new FragmentCriteriaForecastBinding((ConstraintLayout) rootView, bottomSpace, binding_paBottomBtnLayout,
                    clearSkyComponentWrapper, clearSkyHeaderSection, clearSkyWeatherCondition, componentIcon,
                    criteriaFormContainer, fogComponentWrapper, fogHeaderSection, fogWeatherCondition,
                    locateMeButton, locatingProgressBar, locationWrapper, moonHeaderSection,
                    moonPhaseChooser, precipitationAmount, precipitationComponentWrapper, precipitationDivider,
                    precipitationGroup, precipitationHeaderSection, precipitationInfoIcon, precipitationProbability,
                    precipitationSliderDivider, sliderInfoText, sunComponent, sunHeaderSection,
                    tempHeaderSection, temperatureComponent, thunderstormComponentWrapper, thunderstormHeaderSection, 
                    thunderstormWeatherCondition, tvFullMoon, tvHeaderTitle, tvLocationZip, tvNewMoon,
                    tvPrecipitationInfo, tvWindInfo, tvcityCode, windDirectionComponent, windGroup,
                    windHeaderSection, windInfoIcon, windInfoSpeedDivider, windMax, windMaxDivider,
                    windSpeed, windSpeedDivider);
        }
        // Reached only through a break; getResourceName turns the numeric ID left in id into its
        // package:type/entry name, so a layout without windMax yields a message ending in
        // id/windMax rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so inflate and bind either give back a complete
        // binding or fail at once; concat joins the fixed prefix with the resolved resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
