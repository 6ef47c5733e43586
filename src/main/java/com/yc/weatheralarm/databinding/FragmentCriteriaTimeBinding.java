/*
 * Holds typed references to the views of the fragment_criteria_time layout, so callers can reach
 * them without repeated lookups. Both inflate overloads lead into bind. bind finds each required
 * view under the root, hands the button holder to its own binding class, and only then calls the
 * private constructor. Every field is final and is set once, and getRoot returns the top-level
 * view. If the layout lacks any required ID, bind throws instead of returning a partly filled
 * binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.PeriodCriteriaSlider;

/**
 * Instances come only from bind, which checks each view for null before construction, so every
 * field of a live instance is non-null.
 */
public final class FragmentCriteriaTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaBottomBtnLayoutBinding buttonHolder;

  @NonNull
  public final ExtendedTextView componentTitle;

  @NonNull
  public final ExtendedTextView localTimePeriodText;

  @NonNull
  public final PeriodCriteriaSlider periodComponent;

  @NonNull
  public final ExtendedTextView periodComponentText;

  @NonNull
  public final ConstraintLayout templateViewContainer;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final ExtendedTextView tvFriday;

  @NonNull
  public final ExtendedTextView tvMonday;

  @NonNull
  public final ExtendedTextView tvSaturday;

  @NonNull
  public final ExtendedTextView tvSunday;

  @NonNull
  public final ExtendedTextView tvThursday;

  @NonNull
  public final ExtendedTextView tvTimeHeaderTitle;

  @NonNull
  public final ExtendedTextView tvTuesday;

  @NonNull
  public final ExtendedTextView tvWednesaday;

  @NonNull
  public final LinearLayout tvWeekdays;

  @NonNull
  public final View weekdayDivider;

  @NonNull
  public final LinearLayout weekdaysContainer;

  @NonNull
  public final Group wholePeriodGroup;

  @NonNull
  public final ExtendedTextView wholePeriodInfoText;

  @NonNull
  public final SwitchCompat wholePeriodSwitch;

  @NonNull
  public final ExtendedTextView wholePeriodText;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against the layout.
   */
  private FragmentCriteriaTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaBottomBtnLayoutBinding buttonHolder, @NonNull ExtendedTextView componentTitle,
      @NonNull ExtendedTextView localTimePeriodText, @NonNull PeriodCriteriaSlider periodComponent,
      @NonNull ExtendedTextView periodComponentText,
      @NonNull ConstraintLayout templateViewContainer, @NonNull View titleDivider,
      @NonNull ExtendedTextView tvFriday, @NonNull ExtendedTextView tvMonday,
      @NonNull ExtendedTextView tvSaturday, @NonNull ExtendedTextView tvSunday,
      @NonNull ExtendedTextView tvThursday, @NonNull ExtendedTextView tvTimeHeaderTitle,
      @NonNull ExtendedTextView tvTuesday, @NonNull ExtendedTextView tvWednesaday,
      @NonNull LinearLayout tvWeekdays, @NonNull View weekdayDivider,
      @NonNull LinearLayout weekdaysContainer, @NonNull Group wholePeriodGroup,
      @NonNull ExtendedTextView wholePeriodInfoText, @NonNull SwitchCompat wholePeriodSwitch,
      @NonNull ExtendedTextView wholePeriodText) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.componentTitle = componentTitle;
    this.localTimePeriodText = localTimePeriodText;
    this.periodComponent = periodComponent;
    this.periodComponentText = periodComponentText;
    this.templateViewContainer = templateViewContainer;
    this.titleDivider = titleDivider;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTimeHeaderTitle = tvTimeHeaderTitle;
    this.tvTuesday = tvTuesday;
    this.tvWednesaday = tvWednesaday;
    this.tvWeekdays = tvWeekdays;
    this.weekdayDivider = weekdayDivider;
    this.weekdaysContainer = weekdaysContainer;
    this.wholePeriodGroup = wholePeriodGroup;
    this.wholePeriodInfoText = wholePeriodInfoText;
    this.wholePeriodSwitch = wholePeriodSwitch;
    this.wholePeriodText = wholePeriodText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call: the view produced by inflate or passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentCriteriaTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container, and the
    // caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCriteriaTimeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. Giving the parent to
    // the inflater still builds layout parameters that suit it, while the manual addView below
    // does the attaching. This way bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_criteria_time, parent, false);
    // attachToParent set to true needs a non-null parent. With null, the addView call throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCriteriaTimeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and lands at the throw below. Because id
    // is set before each lookup, it still names the view that was not found.
    missingId: {
      id = R.id.buttonHolder;
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      // This check is the inverse of the others, and the remaining lookups sit inside it. A
      // missing holder therefore falls off the end of the block with id still equal to
      // R.id.buttonHolder and reaches the same throw.
      if (buttonHolder != null) {
        // The holder view becomes the root of the included layout's binding, so its children are
        // reached through binding_buttonHolder and not through lookups here.
        PaBottomBtnLayoutBinding binding_buttonHolder = PaBottomBtnLayoutBinding.bind(buttonHolder);
        id = R.id.componentTitle;
        ExtendedTextView componentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (componentTitle == null) {
          break missingId;
        }

        id = R.id.localTimePeriodText;
        ExtendedTextView localTimePeriodText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (localTimePeriodText == null) {
          break missingId;
        }

        id = R.id.periodComponent;
        // The cast assumes the view with this ID is a PeriodCriteriaSlider. A view of another type
        // under the same ID raises a ClassCastException instead of the missing-view exception.
        PeriodCriteriaSlider periodComponent = (PeriodCriteriaSlider) ViewBindings.findChildViewById(rootView, id);
        if (periodComponent == null) {
          break missingId;
        }

        id = R.id.periodComponentText;
        ExtendedTextView periodComponentText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (periodComponentText == null) {
          break missingId;
        }

        id = R.id.templateViewContainer;
        ConstraintLayout templateViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (templateViewContainer == null) {
          break missingId;
        }

        id = R.id.titleDivider;
        View titleDivider = ViewBindings.findChildViewById(rootView, id);
        if (titleDivider == null) {
          break missingId;
        }

        id = R.id.tvFriday;
        ExtendedTextView tvFriday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFriday == null) {
          break missingId;
        }

        id = R.id.tvMonday;
        ExtendedTextView tvMonday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMonday == null) {
          break missingId;
        }

        id = R.id.tvSaturday;
        ExtendedTextView tvSaturday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSaturday == null) {
          break missingId;
        }

        id = R.id.tvSunday;
        ExtendedTextView tvSunday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSunday == null) {
          break missingId;
        }

        id = R.id.tvThursday;
        ExtendedTextView tvThursday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvThursday == null) {
          break missingId;
        }

        id = R.id.tvTimeHeaderTitle;
        ExtendedTextView tvTimeHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTimeHeaderTitle == null) {
          break missingId;
        }

        id = R.id.tvTuesday;
        ExtendedTextView tvTuesday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvTuesday == null) {
          break missingId;
        }

        id = R.id.tvWednesaday;
        ExtendedTextView tvWednesaday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWednesaday == null) {
          break missingId;
        }

        id = R.id.tvWeekdays;
        LinearLayout tvWeekdays = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (tvWeekdays == null) {
          break missingId;
        }

        id = R.id.weekdayDivider;
        View weekdayDivider = ViewBindings.findChildViewById(rootView, id);
        if (weekdayDivider == null) {
          break missingId;
        }

        id = R.id.weekdaysContainer;
        LinearLayout weekdaysContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (weekdaysContainer == null) {
          break missingId;
        }

        id = R.id.wholePeriodGroup;
        Group wholePeriodGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (wholePeriodGroup == null) {
          break missingId;
        }

        id = R.id.wholePeriodInfoText;
        ExtendedTextView wholePeriodInfoText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (wholePeriodInfoText == null) {
          break missingId;
        }

        id = R.id.wholePeriodSwitch;
        SwitchCompat wholePeriodSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (wholePeriodSwitch == null) {
          break missingId;
        }

        id = R.id.wholePeriodText;
        ExtendedTextView wholePeriodText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
        if (wholePeriodText == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded. The argument order must match the
        // constructor's parameter order, because many arguments share the ExtendedTextView type,
        // and a swap would compile but wire the wrong view to a field.
        return new FragmentCriteriaTimeBinding((ConstraintLayout) rootView, binding_buttonHolder,
            componentTitle, localTimePeriodText, periodComponent, periodComponentText,
            templateViewContainer, titleDivider, tvFriday, tvMonday, tvSaturday, tvSunday,
            tvThursday, tvTimeHeaderTitle, tvTuesday, tvWednesaday, tvWeekdays, weekdayDivider,
            weekdaysContainer, wholePeriodGroup, wholePeriodInfoText, wholePeriodSwitch,
            wholePeriodText);
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a layout
    // without the title view gives a message ending in id/componentTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces a malformed layout at bind time, instead of leaving a null field to
    // fail on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
