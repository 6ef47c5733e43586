/*
 * Binds the personal_alarm_recycler_view_item layout, a ConstraintLayout with eleven required
 * children: icons, text views, a switch and a plain view. inflate builds the tree and calls bind.
 * bind looks up the children one by one in a fixed order, casts each to its declared type, and
 * passes them to the private constructor. The first missing id ends the lookups with a
 * NullPointerException naming it. The root is exposed both through getRoot() and through
 * personalAlarmItemRoot, and both refer to the same object.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PersonalAlarmRecyclerViewItemBinding implements ViewBinding {
  /**
   * Same object as personalAlarmItemRoot; bind casts the single root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDate;

  @NonNull
  public final ImageView iconLocation;

  /**
   * Filled with the root view itself rather than a looked-up child, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout personalAlarmItemRoot;

  @NonNull
  public final ExtendedTextView personalAlarmLocationTextView;

  @NonNull
  public final ExtendedTextView personalAlarmNameTextView;

  @NonNull
  public final ImageView personalAlarmRightImageView;

  /**
   * Kept as a plain View: bind does no cast, so any view type under this id is accepted.
   */
  @NonNull
  public final View personalAlarmStartView;

  @NonNull
  public final SwitchCompat personalAlarmSwitch;

  @NonNull
  public final ExtendedTextView personalAlarmWaterLocationTextView;

  @NonNull
  public final ExtendedTextView personalAlarmsDaysTextView;

  @NonNull
  public final ExtendedTextView personalAlarmsTimeTextView;

  @NonNull
  public final ImageView waterIconLocation;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * once it returns.
   */
  private PersonalAlarmRecyclerViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDate, @NonNull ImageView iconLocation,
      @NonNull ConstraintLayout personalAlarmItemRoot,
      @NonNull ExtendedTextView personalAlarmLocationTextView,
      @NonNull ExtendedTextView personalAlarmNameTextView,
      @NonNull ImageView personalAlarmRightImageView, @NonNull View personalAlarmStartView,
      @NonNull SwitchCompat personalAlarmSwitch,
      @NonNull ExtendedTextView personalAlarmWaterLocationTextView,
      @NonNull ExtendedTextView personalAlarmsDaysTextView,
      @NonNull ExtendedTextView personalAlarmsTimeTextView, @NonNull ImageView waterIconLocation) {
    this.rootView = rootView;
    this.iconDate = iconDate;
    this.iconLocation = iconLocation;
    this.personalAlarmItemRoot = personalAlarmItemRoot;
    this.personalAlarmLocationTextView = personalAlarmLocationTextView;
    this.personalAlarmNameTextView = personalAlarmNameTextView;
    this.personalAlarmRightImageView = personalAlarmRightImageView;
    this.personalAlarmStartView = personalAlarmStartView;
    this.personalAlarmSwitch = personalAlarmSwitch;
    this.personalAlarmWaterLocationTextView = personalAlarmWaterLocationTextView;
    this.personalAlarmsDaysTextView = personalAlarmsDaysTextView;
    this.personalAlarmsTimeTextView = personalAlarmsTimeTextView;
    this.waterIconLocation = waterIconLocation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAlarmRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container; a view later added by
    // a RecyclerView gets params at that point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlarmRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps root as the item's own view, which
    // bind requires, while still taking layout params from parent.
    View root = inflater.inflate(R.layout.personal_alarm_recycler_view_item, parent, false);
    // When attachToParent is true, parent must be non-null; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlarmRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found. If
    // personalAlarmSwitch were missing, for example, id holds R.id.personalAlarmSwitch and the
    // lookups for the water location text, days, time and water icon never run.
    missingId: {
      id = R.id.iconDate;
      ImageView iconDate = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconDate);
      if (iconDate == null) {
        break missingId;
      }

      id = R.id.iconLocation;
      ImageView iconLocation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconLocation);
      if (iconLocation == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after iconDate and iconLocation were found.
      ConstraintLayout personalAlarmItemRoot = (ConstraintLayout) rootView;

      id = R.id.personalAlarmLocationTextView;
      ExtendedTextView personalAlarmLocationTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmLocationTextView);
      if (personalAlarmLocationTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmNameTextView;
      ExtendedTextView personalAlarmNameTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmNameTextView);
      if (personalAlarmNameTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmRightImageView;
      ImageView personalAlarmRightImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmRightImageView);
      if (personalAlarmRightImageView == null) {
        break missingId;
      }

      id = R.id.personalAlarmStartView;
      // No cast here, so only absence can fail this step, never the view's type.
      View personalAlarmStartView = ViewBindings.findChildViewById(rootView, R.id.personalAlarmStartView);
      if (personalAlarmStartView == null) {
        break missingId;
      }

      id = R.id.personalAlarmSwitch;
      // A view under this id that is not a SwitchCompat fails here with ClassCastException rather
      // than through the missing-id path.
      SwitchCompat personalAlarmSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.personalAlarmSwitch);
      if (personalAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.personalAlarmWaterLocationTextView;
      ExtendedTextView personalAlarmWaterLocationTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmWaterLocationTextView);
      if (personalAlarmWaterLocationTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmsDaysTextView;
      ExtendedTextView personalAlarmsDaysTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmsDaysTextView);
      if (personalAlarmsDaysTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmsTimeTextView;
      ExtendedTextView personalAlarmsTimeTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmsTimeTextView);
      if (personalAlarmsTimeTextView == null) {
        break missingId;
      }

      id = R.id.waterIconLocation;
      ImageView waterIconLocation = (ImageView) ViewBindings.findChildViewById(rootView, R.id.waterIconLocation);
      if (waterIconLocation == null) {
        break missingId;
      }

      // All eleven lookups passed; the root is cast again for the rootView field, the same object
      // already held in personalAlarmItemRoot.
      return new PersonalAlarmRecyclerViewItemBinding((ConstraintLayout) rootView, iconDate,
          iconLocation, personalAlarmItemRoot, personalAlarmLocationTextView,
          personalAlarmNameTextView, personalAlarmRightImageView, personalAlarmStartView,
          personalAlarmSwitch, personalAlarmWaterLocationTextView, personalAlarmsDaysTextView,
          personalAlarmsTimeTextView, waterIconLocation);
    }
    // Turns the stored id into "package:id/name" for the message; ids come from R, so the name
    // lookup resolves for each of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
