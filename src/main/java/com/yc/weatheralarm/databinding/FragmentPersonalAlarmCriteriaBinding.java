/*
 * Binds the personal-alarm criteria layout. inflate builds the fragment_personal_alarm_criteria
 * tree, and bind resolves every required child by id, in order, into typed fields. bind makes
 * thirteen lookups: a spacer, a nested button bar binding, eight PersonalAlarmTemplateView fields,
 * their container and two header texts. The first one missing stops bind with an error naming it.
 * The root is cast to ConstraintLayout only after every lookup has succeeded, and construction
 * happens only inside bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmTemplateView;

public final class FragmentPersonalAlarmCriteriaBinding implements ViewBinding {
  /**
   * Exposed through getRoot(). It is cast from the passed view only in the final return, so a root
   * of another type fails only after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * A nested binding for an included layout, not a view. Its children are resolved by
   * PaBottomBtnLayoutBinding.bind inside this class's bind.
   */
  @NonNull
  public final PaBottomBtnLayoutBinding buttonHolder;

  /**
   * One of eight PersonalAlarmTemplateView fields, each found under its own id. This class only
   * hands them out and sets no content on any of them.
   */
  @NonNull
  public final PersonalAlarmTemplateView templateFullMoon;

  @NonNull
  public final PersonalAlarmTemplateView templateHotDay;

  @NonNull
  public final PersonalAlarmTemplateView templateIceDay;

  @NonNull
  public final PersonalAlarmTemplateView templateOwnCriteria;

  @NonNull
  public final PersonalAlarmTemplateView templateRainyWeather;

  @NonNull
  public final PersonalAlarmTemplateView templateSun;

  @NonNull
  public final PersonalAlarmTemplateView templateTropicalNight;

  /**
   * Found by its own id like the other views. bind does not check that the template views sit
   * inside it, only that each exists somewhere below rootView.
   */
  @NonNull
  public final ConstraintLayout templateViewContainer;

  @NonNull
  public final PersonalAlarmTemplateView templateWind;

  @NonNull
  public final ExtendedTextView tvHeaderSubtitle;

  @NonNull
  public final ExtendedTextView tvHeaderTitle;

  private FragmentPersonalAlarmCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull PaBottomBtnLayoutBinding buttonHolder,
      @NonNull PersonalAlarmTemplateView templateFullMoon,
      @NonNull PersonalAlarmTemplateView templateHotDay,
      @NonNull PersonalAlarmTemplateView templateIceDay,
      @NonNull PersonalAlarmTemplateView templateOwnCriteria,
      @NonNull PersonalAlarmTemplateView templateRainyWeather,
      @NonNull PersonalAlarmTemplateView templateSun,
      @NonNull PersonalAlarmTemplateView templateTropicalNight,
      @NonNull ConstraintLayout templateViewContainer,
      @NonNull PersonalAlarmTemplateView templateWind, @NonNull ExtendedTextView tvHeaderSubtitle,
      @NonNull ExtendedTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.buttonHolder = buttonHolder;
    this.templateFullMoon = templateFullMoon;
    this.templateHotDay = templateHotDay;
    this.templateIceDay = templateIceDay;
    this.templateOwnCriteria = templateOwnCriteria;
    this.templateRainyWeather = templateRainyWeather;
    this.templateSun = templateSun;
    this.templateTropicalNight = templateTropicalNight;
    this.templateViewContainer = templateViewContainer;
    this.templateWind = templateWind;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlarmCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlarmCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root, not parent, is returned for bind.
    // attachToParent true then calls addView and therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAlarmCriteriaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out with id still set. For example, if
    // templateHotDay and tvHeaderTitle are both missing, only R.id.templateHotDay is reported and
    // nothing after it is checked.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      // Found as a plain View because the nested binding, not this class, decides the types inside
      // the included layout.
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      // The nested bind runs at once, so any failure in the button layout surfaces before any
      // template view is looked up.
      PaBottomBtnLayoutBinding binding_buttonHolder = PaBottomBtnLayoutBinding.bind(buttonHolder);

      id = R.id.templateFullMoon;
      PersonalAlarmTemplateView templateFullMoon = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateFullMoon == null) {
        break missingId;
      }

      id = R.id.templateHotDay;
      PersonalAlarmTemplateView templateHotDay = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateHotDay == null) {
        break missingId;
      }

      id = R.id.templateIceDay;
      PersonalAlarmTemplateView templateIceDay = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateIceDay == null) {
        break missingId;
      }

      id = R.id.templateOwnCriteria;
      PersonalAlarmTemplateView templateOwnCriteria = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateOwnCriteria == null) {
        break missingId;
      }

      id = R.id.templateRainyWeather;
      PersonalAlarmTemplateView templateRainyWeather = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateRainyWeather == null) {
        break missingId;
      }

      id = R.id.templateSun;
      PersonalAlarmTemplateView templateSun = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateSun == null) {
        break missingId;
      }

      id = R.id.templateTropicalNight;
      PersonalAlarmTemplateView templateTropicalNight = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateTropicalNight == null) {
        break missingId;
      }

      id = R.id.templateViewContainer;
      // Looked up between templateTropicalNight and templateWind, so which id is reported depends
      // on this order when several views are absent.
      ConstraintLayout templateViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateViewContainer == null) {
        break missingId;
      }

      id = R.id.templateWind;
      PersonalAlarmTemplateView templateWind = (PersonalAlarmTemplateView) ViewBindings.findChildViewById(rootView, id);
      if (templateWind == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      ExtendedTextView tvHeaderSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      ExtendedTextView tvHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The cast of rootView happens here, after all thirteen lookups have passed; a root that is
      // not a ConstraintLayout throws ClassCastException at this point instead of the missing-view
      // error.
      return new FragmentPersonalAlarmCriteriaBinding((ConstraintLayout) rootView, bottomSpace,
          binding_buttonHolder, templateFullMoon, templateHotDay, templateIceDay, templateOwnCriteria,
          templateRainyWeather, templateSun, templateTropicalNight, templateViewContainer,
          templateWind, tvHeaderSubtitle, tvHeaderTitle);
    }
    // Reached only via break. The int id is converted to its resource name, for example one ending
    // in id/templateWind, so the error names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
