/*
 * Gives typed access to the eight named children of the webcam label layout and to its
 * RelativeLayout root. Both inflate overloads build the view tree and hand it to bind, which
 * resolves the children one at a time in a fixed order. The first ID that cannot be found stops
 * the lookup and is reported by resource name in a NullPointerException, so a binding is only ever
 * created with every field set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * A view binding class for the layout layout_webcam_label.xml
 */
public final class LayoutWebcamLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedTextView idAltitude;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the layout must provide that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView idBtnClose;

  @NonNull
  public final FrameLayout idLabelContainer;

  @NonNull
  public final ExtendedTextView idLivecamLabel;

  @NonNull
  public final ExtendedTextView idLocation;

  @NonNull
  public final ExtendedTextView idTime;

  @NonNull
  public final LinearLayout labelLinerLayout;

  @NonNull
  public final ImageView noCurrentImagesIcon;

  private LayoutWebcamLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedTextView idAltitude, @NonNull AppCompatImageView idBtnClose,
      @NonNull FrameLayout idLabelContainer, @NonNull ExtendedTextView idLivecamLabel,
      @NonNull ExtendedTextView idLocation, @NonNull ExtendedTextView idTime,
      @NonNull LinearLayout labelLinerLayout, @NonNull ImageView noCurrentImagesIcon) {
    this.rootView = rootView;
    this.idAltitude = idAltitude;
    this.idBtnClose = idBtnClose;
    this.idLabelContainer = idLabelContainer;
    this.idLivecamLabel = idLivecamLabel;
    this.idLocation = idLocation;
    this.idTime = idTime;
    this.labelLinerLayout = labelLinerLayout;
    this.noCurrentImagesIcon = noCurrentImagesIcon;
  }

  @NonNull
  public static LayoutWebcamLabelBinding bind(@NonNull View view) {
    // Records which ID is being looked up; its value at the break is the one reported.
    int id;
    // Each failed lookup breaks out of this block; the only normal exit is the return at its end.
    missingId: {
      id = R.id.idAltitude;
      final ExtendedTextView idAltitude = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idAltitude);
      if (idAltitude == null) {
        break missingId;
      }

      id = R.id.idBtnClose;
      final AppCompatImageView idBtnClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.idBtnClose);
      if (idBtnClose == null) {
        break missingId;
      }

      // Example: if idAltitude and idBtnClose are found and this lookup returns null, the break
      // leaves id equal to R.id.idLabelContainer. The thrown message then reads "Missing required
      // view with ID: " followed by that ID's name in package:id/entry form.
      id = R.id.idLabelContainer;
      final FrameLayout idLabelContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.idLabelContainer);
      if (idLabelContainer == null) {
        break missingId;
      }

      id = R.id.idLivecamLabel;
      final ExtendedTextView idLivecamLabel = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idLivecamLabel);
      if (idLivecamLabel == null) {
        break missingId;
      }

      id = R.id.idLocation;
      final ExtendedTextView idLocation = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idLocation);
      if (idLocation == null) {
        break missingId;
      }

      id = R.id.idTime;
      final ExtendedTextView idTime = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idTime);
      if (idTime == null) {
        break missingId;
      }

      id = R.id.labelLinerLayout;
      final LinearLayout labelLinerLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.labelLinerLayout);
      if (labelLinerLayout == null) {
        break missingId;
      }

      id = R.id.noCurrentImagesIcon;
      final ImageView noCurrentImagesIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.noCurrentImagesIcon);
      if (noCurrentImagesIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root cast requires the bound view to be a
      // RelativeLayout.
      return new LayoutWebcamLabelBinding((RelativeLayout) view, idAltitude, idBtnClose,
          idLabelContainer, idLivecamLabel, idLocation, idTime, labelLinerLayout,
          noCurrentImagesIcon);
    }
    // Resolved only on failure, so a successful bind never pays for the name lookup.
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates LayoutWebcamLabelBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static LayoutWebcamLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the result is in no view hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * @return The root view of this binding - the view with which it was inflated.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates LayoutWebcamLabelBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static LayoutWebcamLabelBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // Inflating with attachToRoot false makes the inflater return the inflated view, which bind
    // needs; root, if given, supplies layout params.
    final View view = inflater.inflate(R.layout.layout_webcam_label, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }
}
