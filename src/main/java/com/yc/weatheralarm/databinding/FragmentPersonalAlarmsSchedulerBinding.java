/*
 * Wraps the fragment_personal_alarms_scheduler layout so callers reach its views through typed
 * final fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * passes it to bind. bind looks up each required child by id, casts it to its declared type and
 * hands them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. An instance exists only when every lookup found a view, so callers can use any field
 * without null checks. The root is a ConstraintLayout, reachable through getRoot and through
 * frameLayout6.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Holds one reference per bound view. All fields are final and set once in the constructor, so a
 * binding never changes which views it points to after bind returns.
 */
public final class FragmentPersonalAlarmsSchedulerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot to meet the ViewBinding contract; it is the same object
   * as frameLayout6.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Holds the binding returned by PaBottomBtnLayoutBinding.bind for the buttonHolder view, not the
   * raw view itself.
   */
  @NonNull
  public final PaBottomBtnLayoutBinding buttonHolder;

  @NonNull
  public final ExtendedTextView componentTitle;

  @NonNull
  public final ExtendedTextView currentLocationTimeTitle;

  @NonNull
  public final LinearLayout dayChooser;

  /**
   * A ConstraintLayout Group: visibility set on it applies to the views it references in the
   * layout, so changing it shows or hides them together.
   */
  @NonNull
  public final Group exactTimeGroup;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout6;

  @NonNull
  public final ImageView preInspectionDayInfoIcon;

  @NonNull
  public final ImageView runtimeInfoIcon;

  @NonNull
  public final Slider runtimeSlider;

  @NonNull
  public final ExtendedTextView runtimeSliderText;

  @NonNull
  public final ExtendedTextView runtimeTitle;

  @NonNull
  public final ConstraintLayout templateViewContainer;

  @NonNull
  public final LinearLayout timeChooser;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ExtendedTextView tvChooserDayBefore;

  @NonNull
  public final ExtendedTextView tvChooserToday;

  @NonNull
  public final ExtendedTextView tvCurrentLocationTimeText;

  @NonNull
  public final ExtendedTextView tvEndValue;

  @NonNull
  public final ExtendedTextView tvEveryDataDelivery;

  @NonNull
  public final ExtendedTextView tvExactTime;

  @NonNull
  public final ExtendedTextView tvPreInspectionDay;

  @NonNull
  public final ExtendedTextView tvRunTimeHeaderTitle;

  @NonNull
  public final ExtendedTextView tvRuntimeText;

  @NonNull
  public final ExtendedTextView tvStartValue;

  /**
   * Only called from bind, after every lookup has succeeded, so each argument is non-null when
   * stored.
   */
  private FragmentPersonalAlarmsSchedulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull PaBottomBtnLayoutBinding buttonHolder,
      @NonNull ExtendedTextView componentTitle,
      @NonNull ExtendedTextView currentLocationTimeTitle, @NonNull LinearLayout dayChooser,
      @NonNull Group exactTimeGroup, @NonNull ConstraintLayout frameLayout6,
      @NonNull ImageView preInspectionDayInfoIcon, @NonNull ImageView runtimeInfoIcon,
      @NonNull Slider runtimeSlider, @NonNull ExtendedTextView runtimeSliderText,
      @NonNull ExtendedTextView runtimeTitle, @NonNull ConstraintLayout templateViewContainer,
      @NonNull LinearLayout timeChooser, @NonNull View topDivider,
      @NonNull ExtendedTextView tvChooserDayBefore, @NonNull ExtendedTextView tvChooserToday,
      @NonNull ExtendedTextView tvCurrentLocationTimeText, @NonNull ExtendedTextView tvEndValue,
      @NonNull ExtendedTextView tvEveryDataDelivery, @NonNull ExtendedTextView tvExactTime,
      @NonNull ExtendedTextView tvPreInspectionDay, @NonNull ExtendedTextView tvRunTimeHeaderTitle,
      @NonNull ExtendedTextView tvRuntimeText, @NonNull ExtendedTextView tvStartValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonHolder = buttonHolder;
    this.componentTitle = componentTitle;
    this.currentLocationTimeTitle = currentLocationTimeTitle;
    this.dayChooser = dayChooser;
    this.exactTimeGroup = exactTimeGroup;
    this.frameLayout6 = frameLayout6;
    this.preInspectionDayInfoIcon = preInspectionDayInfoIcon;
    this.runtimeInfoIcon = runtimeInfoIcon;
    this.runtimeSlider = runtimeSlider;
    this.runtimeSliderText = runtimeSliderText;
    this.runtimeTitle = runtimeTitle;
    this.templateViewContainer = templateViewContainer;
    this.timeChooser = timeChooser;
    this.topDivider = topDivider;
    this.tvChooserDayBefore = tvChooserDayBefore;
    this.tvChooserToday = tvChooserToday;
    this.tvCurrentLocationTimeText = tvCurrentLocationTimeText;
    this.tvEndValue = tvEndValue;
    this.tvEveryDataDelivery = tvEveryDataDelivery;
    this.tvExactTime = tvExactTime;
    this.tvPreInspectionDay = tvPreInspectionDay;
    this.tvRunTimeHeaderTitle = tvRunTimeHeaderTitle;
    this.tvRuntimeText = tvRuntimeText;
    this.tvStartValue = tvStartValue;
  }

  /**
   * Returns the same instance on every call; nothing is inflated or looked up here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentPersonalAlarmsSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout params for the root.
   * The root is added by hand only when attachToParent is true, then the tree is bound. Passing
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static FragmentPersonalAlarmsSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personal_alarms_scheduler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first lookup that returns null.
   * For example, if tvEndValue is absent, id still holds R.id.tvEndValue when the labeled block is
   * left. The constructor is then skipped, the exception names that resource, and views later in
   * the order are never checked. A view with the right id but the wrong class fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentPersonalAlarmsSchedulerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path below; on success
    // the method returns from inside it.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      // The found view is wrapped by PaBottomBtnLayoutBinding.bind, so that binding's requirements
      // for this subtree are checked before any later lookup runs.
      PaBottomBtnLayoutBinding binding_buttonHolder = PaBottomBtnLayoutBinding.bind(buttonHolder);

      id = R.id.componentTitle;
      ExtendedTextView componentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.currentLocationTimeTitle;
      ExtendedTextView currentLocationTimeTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTimeTitle == null) {
        break missingId;
      }

      id = R.id.dayChooser;
      LinearLayout dayChooser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayChooser == null) {
        break missingId;
      }

      id = R.id.exactTimeGroup;
      Group exactTimeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (exactTimeGroup == null) {
        break missingId;
      }

      // There is no id lookup here, because this field refers to the root, so id keeps its
      // previous value. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast.
      ConstraintLayout frameLayout6 = (ConstraintLayout) rootView;

      id = R.id.preInspectionDayInfoIcon;
      ImageView preInspectionDayInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preInspectionDayInfoIcon == null) {
        break missingId;
      }

      id = R.id.runtimeInfoIcon;
      ImageView runtimeInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (runtimeInfoIcon == null) {
        break missingId;
      }

      id = R.id.runtimeSlider;
      Slider runtimeSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (runtimeSlider == null) {
        break missingId;
      }

      id = R.id.runtimeSliderText;
      ExtendedTextView runtimeSliderText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (runtimeSliderText == null) {
        break missingId;
      }

      id = R.id.runtimeTitle;
      ExtendedTextView runtimeTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (runtimeTitle == null) {
        break missingId;
      }

      id = R.id.templateViewContainer;
      ConstraintLayout templateViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateViewContainer == null) {
        break missingId;
      }

      id = R.id.timeChooser;
      LinearLayout timeChooser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeChooser == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvChooserDayBefore;
      ExtendedTextView tvChooserDayBefore = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooserDayBefore == null) {
        break missingId;
      }

      id = R.id.tvChooserToday;
      ExtendedTextView tvChooserToday = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooserToday == null) {
        break missingId;
      }

      id = R.id.tvCurrentLocationTimeText;
      ExtendedTextView tvCurrentLocationTimeText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocationTimeText == null) {
        break missingId;
      }

      id = R.id.tvEndValue;
      ExtendedTextView tvEndValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndValue == null) {
        break missingId;
      }

      id = R.id.tvEveryDataDelivery;
      ExtendedTextView tvEveryDataDelivery = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEveryDataDelivery == null) {
        break missingId;
      }

      id = R.id.tvExactTime;
      ExtendedTextView tvExactTime = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExactTime == null) {
        break missingId;
      }

      id = R.id.tvPreInspectionDay;
      ExtendedTextView tvPreInspectionDay = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreInspectionDay == null) {
        break missingId;
      }

      id = R.id.tvRunTimeHeaderTitle;
      ExtendedTextView tvRunTimeHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimeHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvRuntimeText;
      ExtendedTextView tvRuntimeText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeText == null) {
        break missingId;
      }

      id = R.id.tvStartValue;
      ExtendedTextView tvStartValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartValue == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // private root field, giving the same object as frameLayout6.
      return new FragmentPersonalAlarmsSchedulerBinding((ConstraintLayout) rootView, bottomDivider,
          binding_buttonHolder, componentTitle, currentLocationTimeTitle, dayChooser,
          exactTimeGroup, frameLayout6, preInspectionDayInfoIcon, runtimeInfoIcon, runtimeSlider,
          runtimeSliderText, runtimeTitle, templateViewContainer, timeChooser, topDivider,
          tvChooserDayBefore, tvChooserToday, tvCurrentLocationTimeText, tvEndValue,
          tvEveryDataDelivery, tvExactTime, tvPreInspectionDay, tvRunTimeHeaderTitle, tvRuntimeText,
          tvStartValue);
    }
    // id holds the resource whose lookup returned null; getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so an absent view fails at bind time rather than later, when
    // a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
