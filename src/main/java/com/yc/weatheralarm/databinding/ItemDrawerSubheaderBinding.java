/*
 * Binds a drawer subheader row made of a divider and a text label inside a RelativeLayout root.
 * The root comes from inflate or is passed to bind directly. bind looks up the divider first, then
 * the label. It throws a NullPointerException naming whichever is missing first.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemDrawerSubheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View idDivider;

  @NonNull
  public final ExtendedTextView idLabel;

  private ItemDrawerSubheaderBinding(@NonNull RelativeLayout rootView, @NonNull View idDivider,
      @NonNull ExtendedTextView idLabel) {
    this.rootView = rootView;
    this.idDivider = idDivider;
    this.idLabel = idLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row; the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the returned view is the subheader root; attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerSubheaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, only idDivider is reported, since the block is left at the
      // first failure.
      id = R.id.idDivider;
      View idDivider = ViewBindings.findChildViewById(rootView, R.id.idDivider);
      if (idDivider == null) {
        break missingId;
      }

      id = R.id.idLabel;
      ExtendedTextView idLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLabel);
      if (idLabel == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new ItemDrawerSubheaderBinding((RelativeLayout) rootView, idDivider, idLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
