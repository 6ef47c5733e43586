/*
 * Binds the toolbar layout, whose root is itself an appcompat Toolbar holding one ExtendedTextView
 * with the id toolbar_right_action_button. bind reuses the root as the toolbar field and looks up
 * only that text view. If the text view is absent, bind throws a NullPointerException carrying its
 * resource name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This is the same object as rootView, so getRoot() and this field return one Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExtendedTextView toolbarRightActionButton;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ExtendedTextView toolbarRightActionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarRightActionButton = toolbarRightActionButton;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so that bind gets the Toolbar root rather than the parent. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The root is cast before id is assigned. A root that is not a Toolbar throws
      // ClassCastException, and on that path id is never read.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_right_action_button;
      ExtendedTextView toolbarRightActionButton = ViewBindings.findChildViewById(rootView, R.id.toolbar_right_action_button);
      if (toolbarRightActionButton == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, toolbarRightActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
