/*
 * Holds typed references to the five child views of the wind direction component layout and to its
 * ConstraintLayout root. The inflate overloads build the hierarchy from that layout, optionally
 * add it to a parent, and pass it to bind. bind looks up each child by id and builds the holder
 * only when all five are present; callers then use the public fields and getRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WindDirectionView;

public final class WindDirectionComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedTextView componentTitle;

  @NonNull
  public final SwitchCompat windComponentSwitch;

  @NonNull
  public final ExtendedTextView windComponentText;

  @NonNull
  public final WindDirectionView windDirectionView;

  @NonNull
  public final LinearLayout windValueWrapper;

  private WindDirectionComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView componentTitle, @NonNull SwitchCompat windComponentSwitch,
      @NonNull ExtendedTextView windComponentText, @NonNull WindDirectionView windDirectionView,
      @NonNull LinearLayout windValueWrapper) {
    this.rootView = rootView;
    this.componentTitle = componentTitle;
    this.windComponentSwitch = windComponentSwitch;
    this.windComponentText = windComponentText;
    this.windDirectionView = windDirectionView;
    this.windValueWrapper = windValueWrapper;
  }

  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootView, typed as a plain View as ViewBinding
    // requires.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static WindDirectionComponentBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // first child that could not be found, which the exception message then names by resource
    // name.
    int id;
    missingId: {
      id = R.id.componentTitle;
      ExtendedTextView componentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.windComponentSwitch;
      SwitchCompat windComponentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (windComponentSwitch == null) {
        break missingId;
      }

      id = R.id.windComponentText;
      ExtendedTextView windComponentText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (windComponentText == null) {
        break missingId;
      }

      id = R.id.windDirectionView;
      WindDirectionView windDirectionView = (WindDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (windDirectionView == null) {
        break missingId;
      }

      id = R.id.windValueWrapper;
      LinearLayout windValueWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windValueWrapper == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even when all five children were found.
      return new WindDirectionComponentBinding((ConstraintLayout) rootView, componentTitle,
          windComponentSwitch, windComponentText, windDirectionView, windValueWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WindDirectionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindDirectionComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated layout root rather than the parent,
    // so bind receives the right view. The parent is still passed so the root's layout params can
    // be generated. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.wind_direction_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
