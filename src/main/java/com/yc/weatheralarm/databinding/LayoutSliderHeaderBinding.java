/*
 * Gives typed access to a slider header: two images, a text view, and the LinearLayout root, which
 * is also exposed as tempHeaderSection. Inflation goes through the three-argument inflate, which
 * always calls bind. bind looks up three children by ID and throws, naming the first one that is
 * missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * A view binding class for the layout layout_slider_header.xml
 */
public final class LayoutSliderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView sliderIcon;

  @NonNull
  public final ExtendedTextView sliderText;

  /**
   * Refers to the same object as rootView; bind assigns both from the view passed in.
   */
  @NonNull
  public final LinearLayout tempHeaderSection;

  private LayoutSliderHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView sliderIcon, @NonNull ExtendedTextView sliderText,
      @NonNull LinearLayout tempHeaderSection) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.sliderIcon = sliderIcon;
    this.sliderText = sliderText;
    this.tempHeaderSection = tempHeaderSection;
  }

  @NonNull
  public static LayoutSliderHeaderBinding bind(@NonNull View view) {
    // Updated before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      final ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowIcon);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.sliderIcon;
      final ImageView sliderIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.sliderIcon);
      if (sliderIcon == null) {
        break missingId;
      }

      id = R.id.sliderText;
      final ExtendedTextView sliderText = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.sliderText);
      if (sliderText == null) {
        break missingId;
      }

      // No lookup happens here: the root view itself is taken as tempHeaderSection, so this step
      // cannot fail and id is not changed; a root that is not a LinearLayout throws
      // ClassCastException.
      final LinearLayout tempHeaderSection = (LinearLayout) view;

      return new LayoutSliderHeaderBinding((LinearLayout) view, arrowIcon, sliderIcon, sliderText,
          tempHeaderSection);
    }
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates LayoutSliderHeaderBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static LayoutSliderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root means no parent layout params are applied and nothing is attached.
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
   * Inflates LayoutSliderHeaderBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static LayoutSliderHeaderBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // attachToRoot is passed to the inflater as false and handled below, so bind receives the
    // inflated view, never the parent.
    final View view = inflater.inflate(R.layout.layout_slider_header, root, false);
    if (attachToRoot) {
      // Requires a non-null root when attachToRoot is true; the view is added as root's last
      // child.
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
