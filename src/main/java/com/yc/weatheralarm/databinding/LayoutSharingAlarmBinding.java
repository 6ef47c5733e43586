/*
 * Binds the sharing-alarm layout under a parent the caller supplies, rather than under a root of
 * its own, and exposes an icon and a text view. The only inflate overload first attaches the
 * layout to the parent and then runs bind on that parent, so the binding's root is the parent
 * itself.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * A view binding class for the layout layout_sharing_alarm.xml
 */
public final class LayoutSharingAlarmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final ExtendedTextView idTextView;

  private LayoutSharingAlarmBinding(@NonNull View rootView, @NonNull ImageView idIcon,
      @NonNull ExtendedTextView idTextView) {
    this.rootView = rootView;
    this.idIcon = idIcon;
    this.idTextView = idTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharingAlarmBinding bind(@NonNull View view) {
    // Holds the ID being resolved, so the error path can name the first missing view.
    int id;
    missingId: {
      id = R.id.idIcon;
      final ImageView idIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.idIcon);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.idTextView;
      final ExtendedTextView idTextView = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idTextView);
      if (idTextView == null) {
        break missingId;
      }

      return new LayoutSharingAlarmBinding(view, idIcon, idTextView);
    }
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSharingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike in the other bindings, this parent is required, because the inflated views are added
    // to it and looked up from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind below can find
    // idIcon and idTextView among parent's children.
    inflater.inflate(R.layout.layout_sharing_alarm, parent);
    return bind(parent);
  }
}
