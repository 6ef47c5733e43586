/*
 * Holds typed references to the radar map screen's views, so callers do not need to look each one
 * up by id. An instance comes from one of two paths. The inflate overloads build
 * R.layout.activity_radar_map and pass the root to bind. Callers that already have the root can
 * call bind directly. bind checks each required child in a fixed order and throws with the
 * resource name of the first one it cannot find. The root is exposed twice, through getRootLayout
 * and through the field parent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;

public final class ActivityRadarMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  @NonNull
  public final RelativeLayout idRadarInfoContainer;

  @NonNull
  public final ExtendedTextView idRadarInfoMessage;

  @NonNull
  public final ImageView infoCloseBtn;

  @NonNull
  public final FrameLayout mapRadarFragment;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the cast root to both,
   * so no child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout parent;

  private ActivityRadarMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoConnectionWidget idInfoWidget, @NonNull RelativeLayout idRadarInfoContainer,
      @NonNull ExtendedTextView idRadarInfoMessage, @NonNull ImageView infoCloseBtn,
      @NonNull FrameLayout mapRadarFragment, @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.idInfoWidget = idInfoWidget;
    this.idRadarInfoContainer = idRadarInfoContainer;
    this.idRadarInfoMessage = idRadarInfoMessage;
    this.infoCloseBtn = infoCloseBtn;
    this.mapRadarFragment = mapRadarFragment;
    this.parent = parent;
  }

  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both accessors return the one root object.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; attaching is done by
    // the explicit addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_radar_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if both idInfoWidget and mapRadarFragment are missing,
      // the exception names idInfoWidget.
      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (idInfoWidget == null) {
        break missingId;
      }

      id = R.id.idRadarInfoContainer;
      RelativeLayout idRadarInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRadarInfoContainer == null) {
        break missingId;
      }

      id = R.id.idRadarInfoMessage;
      ExtendedTextView idRadarInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (idRadarInfoMessage == null) {
        break missingId;
      }

      id = R.id.infoCloseBtn;
      ImageView infoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoCloseBtn == null) {
        break missingId;
      }

      id = R.id.mapRadarFragment;
      FrameLayout mapRadarFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapRadarFragment == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view exception.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new ActivityRadarMapBinding((ConstraintLayout) rootView, idInfoWidget,
          idRadarInfoContainer, idRadarInfoMessage, infoCloseBtn, mapRadarFragment, parent);
    }
    // Reached only through a break, when id still holds the missing view's id; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
