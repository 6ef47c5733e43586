/*
 * Binds event_floating_menu, a CoordinatorLayout holding a FloatingActionButton and five
 * FloatingMenuItem children. Callers either inflate the layout or pass an existing tree to bind.
 * bind resolves the six children by id, checking each for null in declaration order, and builds
 * the binding only when all are present. A missing id ends in a NullPointerException naming that
 * id, and no partial binding is returned.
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

public final class EventFloatingMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to CoordinatorLayout to fill it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingMenuItem fabBtnAlphabeticalAsc;

  @NonNull
  public final FloatingMenuItem fabBtnAlphabeticalDesc;

  @NonNull
  public final FloatingMenuItem fabBtnDateAsc;

  @NonNull
  public final FloatingMenuItem fabBtnDateDes;

  @NonNull
  public final FloatingMenuItem fabBtnLocProximity;

  /**
   * Typed as the Material FloatingActionButton, unlike the five FloatingMenuItem fields; a view of
   * another class with this id fails the cast in bind.
   */
  @NonNull
  public final FloatingActionButton idFabButton;

  private EventFloatingMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingMenuItem fabBtnAlphabeticalAsc,
      @NonNull FloatingMenuItem fabBtnAlphabeticalDesc, @NonNull FloatingMenuItem fabBtnDateAsc,
      @NonNull FloatingMenuItem fabBtnDateDes, @NonNull FloatingMenuItem fabBtnLocProximity,
      @NonNull FloatingActionButton idFabButton) {
    this.rootView = rootView;
    this.fabBtnAlphabeticalAsc = fabBtnAlphabeticalAsc;
    this.fabBtnAlphabeticalDesc = fabBtnAlphabeticalDesc;
    this.fabBtnDateAsc = fabBtnDateAsc;
    this.fabBtnDateDes = fabBtnDateDes;
    this.fabBtnLocProximity = fabBtnLocProximity;
    this.idFabButton = idFabButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFloatingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params, while
    // addView, which needs a non-null parent, runs only when the flag below asks for it.
    View root = inflater.inflate(R.layout.event_floating_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFloatingMenuBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failed lookup; for
    // example, with fabBtnDateDes absent, three lookups pass and the message names fabBtnDateDes.
    missingId: {
      id = R.id.fabBtnAlphabeticalAsc;
      FloatingMenuItem fabBtnAlphabeticalAsc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnAlphabeticalAsc == null) {
        break missingId;
      }

      id = R.id.fabBtnAlphabeticalDesc;
      FloatingMenuItem fabBtnAlphabeticalDesc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnAlphabeticalDesc == null) {
        break missingId;
      }

      id = R.id.fabBtnDateAsc;
      FloatingMenuItem fabBtnDateAsc = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnDateAsc == null) {
        break missingId;
      }

      id = R.id.fabBtnDateDes;
      FloatingMenuItem fabBtnDateDes = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnDateDes == null) {
        break missingId;
      }

      id = R.id.fabBtnLocProximity;
      FloatingMenuItem fabBtnLocProximity = (FloatingMenuItem) ViewBindings.findChildViewById(rootView, id);
      if (fabBtnLocProximity == null) {
        break missingId;
      }

      id = R.id.idFabButton;
      FloatingActionButton idFabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (idFabButton == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null.
      return new EventFloatingMenuBinding((CoordinatorLayout) rootView, fabBtnAlphabeticalAsc,
          fabBtnAlphabeticalDesc, fabBtnDateAsc, fabBtnDateDes, fabBtnLocProximity, idFabButton);
    }
    // Converts the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
