/*
 * Binds the personal alarms screen layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds the required toolbar child, wraps it in a nested ToolbarBinding and
 * returns an immutable binding. The same root ConstraintLayout fills both rootView and
 * personalAlarmsContainer.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class PersonalAlarmsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout personalAlarmsContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private PersonalAlarmsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout personalAlarmsContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.personalAlarmsContainer = personalAlarmsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAlarmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlarmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_alarms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlarmsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      View toolbar;
      id = R.id.toolbar;
      // ViewBindings.findChildViewById is given the id and the root; a null result means the toolbar view is absent.
      toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarBinding.bind, and the resulting nested binding is
      // what the toolbar field holds.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The container field is the root view itself, not a child; a root of another type makes
      // this cast throw ClassCastException.
      ConstraintLayout personalAlarmsContainer = (ConstraintLayout) rootView;

      return new PersonalAlarmsActivityBinding((ConstraintLayout) rootView, personalAlarmsContainer,
          binding_toolbar);
    }
    // Reached only through the break, when id is still R.id.toolbar; its full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
