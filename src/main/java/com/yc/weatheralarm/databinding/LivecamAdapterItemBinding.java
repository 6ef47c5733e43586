/*
 * Gives typed access to the livecam_adapter_item layout: a LinearLayout root holding image,
 * placeholder, progress, icon and text views, plus a nested PanoramaNewLabelBinding. inflate
 * builds the tree, and bind resolves fourteen children by ID in declaration order, breaking out at
 * the first one missing. The included newLabel view is handed to PanoramaNewLabelBinding.bind
 * rather than kept as a View. An instance therefore carries every reference non-null.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.MirrorPanoramaView;

public final class LivecamAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout altitudeHolder;

  @NonNull
  public final ImageView altitudeIcon;

  @NonNull
  public final ImageView icLivecamPin;

  @NonNull
  public final ImageView livecamIcon;

  @NonNull
  public final MirrorPanoramaView livecamImage;

  @NonNull
  public final FrameLayout livecamImageHolder;

  @NonNull
  public final ImageView livecamImagePlaceholder;

  @NonNull
  public final ImageView livecamImagePlaceholderFrame;

  @NonNull
  public final ProgressBar livecamImageProgressBar;

  @NonNull
  public final ExtendedTextView livecamItemAltitude;

  @NonNull
  public final ExtendedTextView livecamItemTime;

  @NonNull
  public final ExtendedTextView livecamItemTitle;

  /**
   * This field holds a binding for an included layout rather than a View. Its root is the view
   * found under R.id.newLabel.
   */
  @NonNull
  public final PanoramaNewLabelBinding newLabel;

  @NonNull
  public final LinearLayout timestampHolder;

  /**
   * Private. bind is the only caller, and it passes references it has already null-checked, in the
   * same order as the fields.
   */
  private LivecamAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout altitudeHolder, @NonNull ImageView altitudeIcon,
      @NonNull ImageView icLivecamPin, @NonNull ImageView livecamIcon,
      @NonNull MirrorPanoramaView livecamImage, @NonNull FrameLayout livecamImageHolder,
      @NonNull ImageView livecamImagePlaceholder, @NonNull ImageView livecamImagePlaceholderFrame,
      @NonNull ProgressBar livecamImageProgressBar, @NonNull ExtendedTextView livecamItemAltitude,
      @NonNull ExtendedTextView livecamItemTime, @NonNull ExtendedTextView livecamItemTitle,
      @NonNull PanoramaNewLabelBinding newLabel, @NonNull LinearLayout timestampHolder) {
    this.rootView = rootView;
    this.altitudeHolder = altitudeHolder;
    this.altitudeIcon = altitudeIcon;
    this.icLivecamPin = icLivecamPin;
    this.livecamIcon = livecamIcon;
    this.livecamImage = livecamImage;
    this.livecamImageHolder = livecamImageHolder;
    this.livecamImagePlaceholder = livecamImagePlaceholder;
    this.livecamImagePlaceholderFrame = livecamImagePlaceholderFrame;
    this.livecamImageProgressBar = livecamImageProgressBar;
    this.livecamItemAltitude = livecamItemAltitude;
    this.livecamItemTime = livecamItemTime;
    this.livecamItemTitle = livecamItemTitle;
    this.newLabel = newLabel;
    this.timestampHolder = timestampHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivecamAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivecamAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only sets layout params. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.livecam_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivecamAdapterItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives a break and can be
    // reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the reported ID is the first missing one. If livecamIcon
      // and timestampHolder were both absent, the message would name livecamIcon.
      id = R.id.altitudeHolder;
      LinearLayout altitudeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (altitudeHolder == null) {
        break missingId;
      }

      id = R.id.altitudeIcon;
      ImageView altitudeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (altitudeIcon == null) {
        break missingId;
      }

      id = R.id.icLivecamPin;
      ImageView icLivecamPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLivecamPin == null) {
        break missingId;
      }

      id = R.id.livecamIcon;
      ImageView livecamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (livecamIcon == null) {
        break missingId;
      }

      id = R.id.livecamImage;
      // The cast assumes the view with this ID is a MirrorPanoramaView. Any other type throws
      // ClassCastException rather than the missing-view exception.
      MirrorPanoramaView livecamImage = (MirrorPanoramaView) ViewBindings.findChildViewById(rootView, id);
      if (livecamImage == null) {
        break missingId;
      }

      id = R.id.livecamImageHolder;
      FrameLayout livecamImageHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (livecamImageHolder == null) {
        break missingId;
      }

      id = R.id.livecamImagePlaceholder;
      ImageView livecamImagePlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (livecamImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.livecamImagePlaceholderFrame;
      ImageView livecamImagePlaceholderFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (livecamImagePlaceholderFrame == null) {
        break missingId;
      }

      id = R.id.livecamImageProgressBar;
      ProgressBar livecamImageProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (livecamImageProgressBar == null) {
        break missingId;
      }

      id = R.id.livecamItemAltitude;
      ExtendedTextView livecamItemAltitude = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (livecamItemAltitude == null) {
        break missingId;
      }

      id = R.id.livecamItemTime;
      ExtendedTextView livecamItemTime = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (livecamItemTime == null) {
        break missingId;
      }

      id = R.id.livecamItemTitle;
      ExtendedTextView livecamItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (livecamItemTitle == null) {
        break missingId;
      }

      id = R.id.newLabel;
      // Found as a plain View and not cast, because the field stores a binding for the included
      // layout rather than the view itself.
      View newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }
      // The include is bound before timestampHolder is checked, so PanoramaNewLabelBinding.bind
      // runs even when that later lookup then fails.
      PanoramaNewLabelBinding binding_newLabel = PanoramaNewLabelBinding.bind(newLabel);

      id = R.id.timestampHolder;
      LinearLayout timestampHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timestampHolder == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because child lookup searches only below the root.
      // A root that is not a LinearLayout throws ClassCastException.
      return new LivecamAdapterItemBinding((LinearLayout) rootView, altitudeHolder, altitudeIcon,
          icLivecamPin, livecamIcon, livecamImage, livecamImageHolder, livecamImagePlaceholder,
          livecamImagePlaceholderFrame, livecamImageProgressBar, livecamItemAltitude,
          livecamItemTime, livecamItemTitle, binding_newLabel, timestampHolder);
    }
    // Reached only by break. The message names the failed view by its full resource name, for
    // example the altitudeHolder ID when that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
