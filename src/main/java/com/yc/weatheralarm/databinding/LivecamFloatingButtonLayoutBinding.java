/*
 * Gives typed access to the livecam_floating_button_layout: a CoordinatorLayout root, one
 * FloatingActionButton and six FloatingMenuItem views. inflate builds the tree, and bind looks up
 * all seven children by ID in a fixed order. It returns a binding only when every child is found,
 * and otherwise throws with the first missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.FloatingMenuItem;

public final class LivecamFloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingMenuItem fabBtnAltitudeAsc;

  @NonNull
  public final FloatingMenuItem fabBtnAltitudeDes;

  @NonNull
  public final FloatingMenuItem fabBtnLivecamProximity;

  @NonNull
  public final FloatingMenuItem fabBtnTimestampDes;

  @NonNull
  public final FloatingMenuItem fabLivecamBtnAlphabeticalAsc;

  @NonNull
  public final FloatingMenuItem fabLivecamBtnAlphabeticalDesc;

  /**
   * The only child typed as the material FloatingActionButton; the other six are FloatingMenuItem
   * views.
   */
  @NonNull
  public final FloatingActionButton idLivecamFabButton;

  /**
   * Private, so instances are built only by bind, after every argument passed here has been
   * null-checked.
   */
  private LivecamFloatingButtonLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingMenuItem fabBtnAltitudeAsc, @NonNull FloatingMenuItem fabBtnAltitudeDes,
      @NonNull FloatingMenuItem fabBtnLivecamProximity,
      @NonNull FloatingMenuItem fabBtnTimestampDes,
      @NonNull FloatingMenuItem fabLivecamBtnAlphabeticalAsc,
      @NonNull FloatingMenuItem fabLivecamBtnAlphabeticalDesc,
      @NonNull FloatingActionButton idLivecamFabButton) {
    this.rootView = rootView;
    this.fabBtnAltitudeAsc = fabBtnAltitudeAsc;
    this.fabBtnAltitudeDes = fabBtnAltitudeDes;
    this.fabBtnLivecamProximity = fabBtnLivecamProximity;
    this.fabBtnTimestampDes = fabBtnTimestampDes;
    this.fabLivecamBtnAlphabeticalAsc = fabLivecamBtnAlphabeticalAsc;
    this.fabLivecamBtnAlphabeticalDesc = fabLivecamBtnAlphabeticalDesc;
    this.idLivecamFabButton = idLivecamFabButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivecamFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivecamFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching is done below.
    // Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.livecam_floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivecamFloatingButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and lands on the exception code, with id still set
    // to the view that was not found.
    missingId: {
      // Checked in declaration order. If fabBtnAltitudeDes and idLivecamFabButton were both
      // missing, the exception would name fabBtnAltitudeDes, since its lookup fails first.
      id = R.id.fabBtnAltitudeAsc;
      // A view with this ID that is not a FloatingMenuItem makes the cast throw
      // ClassCastException, not the missing-view exception.
      FloatingMenuItem fabBtnAltitudeAsc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnAltitudeAsc == null) {
        break missingId;
      }

      id = R.id.fabBtnAltitudeDes;
      FloatingMenuItem fabBtnAltitudeDes = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnAltitudeDes == null) {
        break missingId;
      }

      id = R.id.fabBtnLivecamProximity;
      FloatingMenuItem fabBtnLivecamProximity = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnLivecamProximity == null) {
        break missingId;
      }

      id = R.id.fabBtnTimestampDes;
      FloatingMenuItem fabBtnTimestampDes = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnTimestampDes == null) {
        break missingId;
      }

      id = R.id.fabLivecamBtnAlphabeticalAsc;
      FloatingMenuItem fabLivecamBtnAlphabeticalAsc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabLivecamBtnAlphabeticalAsc == null) {
        break missingId;
      }

      id = R.id.fabLivecamBtnAlphabeticalDesc;
      FloatingMenuItem fabLivecamBtnAlphabeticalDesc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabLivecamBtnAlphabeticalDesc == null) {
        break missingId;
      }

      id = R.id.idLivecamFabButton;
      FloatingActionButton idLivecamFabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (idLivecamFabButton == null) {
        break missingId;
      }

      // The root is cast, not searched for, because child lookup looks only below it. A root other
      // than a CoordinatorLayout throws ClassCastException.
      return new LivecamFloatingButtonLayoutBinding((CoordinatorLayout) rootView, fabBtnAltitudeAsc,
          fabBtnAltitudeDes, fabBtnLivecamProximity, fabBtnTimestampDes,
          fabLivecamBtnAlphabeticalAsc, fabLivecamBtnAlphabeticalDesc, idLivecamFabButton);
    }
    // Turns the failed ID into its full resource name, so the message shows which of the seven
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
