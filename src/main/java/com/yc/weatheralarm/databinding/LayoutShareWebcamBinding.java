/*
 * Wraps the share-webcam layout and gives typed, non-null access to four of its children and to
 * its RelativeLayout root. Both inflate overloads end in bind. bind looks up the children by ID in
 * a fixed order and throws, naming the first one it cannot find, so a constructed binding always
 * holds every view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * A view binding class for the layout layout_share_webcam.xml
 */
public final class LayoutShareWebcamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout idInfoLabelContainer;

  @NonNull
  public final ExtendedTextView idLivecamLabel;

  @NonNull
  public final ExtendedTextView idText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutShareWebcamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull LinearLayout idInfoLabelContainer, @NonNull ExtendedTextView idLivecamLabel,
      @NonNull ExtendedTextView idText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.idInfoLabelContainer = idInfoLabelContainer;
    this.idLivecamLabel = idLivecamLabel;
    this.idText = idText;
  }

  @NonNull
  public static LayoutShareWebcamBinding bind(@NonNull View view) {
    // Assigned before each lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the error path; the block's normal exit is the
    // return at its end.
    missingId: {
      id = R.id.appIcon;
      // If the view found under this ID is of another class, this cast throws ClassCastException
      // instead of taking the missing-view path.
      final ImageView appIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.appIcon);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.idInfoLabelContainer;
      final LinearLayout idInfoLabelContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idInfoLabelContainer);
      if (idInfoLabelContainer == null) {
        break missingId;
      }

      id = R.id.idLivecamLabel;
      final ExtendedTextView idLivecamLabel = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idLivecamLabel);
      if (idLivecamLabel == null) {
        break missingId;
      }

      id = R.id.idText;
      final ExtendedTextView idText = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idText);
      if (idText == null) {
        break missingId;
      }

      return new LayoutShareWebcamBinding((RelativeLayout) view, appIcon, idInfoLabelContainer,
          idLivecamLabel, idText);
    }
    // Example: if appIcon is found but idInfoLabelContainer is not, id still holds
    // R.id.idInfoLabelContainer, and the message ends with that ID's resource name.
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates LayoutShareWebcamBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static LayoutShareWebcamBinding inflate(@NonNull LayoutInflater inflater) {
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
   * Inflates LayoutShareWebcamBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static LayoutShareWebcamBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // root is passed only so the inflater can build layout params for it; attaching is done by
    // hand below.
    final View view = inflater.inflate(R.layout.layout_share_webcam, root, false);
    // With attachToRoot true, root must be non-null, or addView throws NullPointerException.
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
