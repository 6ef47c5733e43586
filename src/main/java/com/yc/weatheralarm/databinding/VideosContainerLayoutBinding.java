/*
 * Binds the videos container layout to typed view references. inflate loads the layout and hands
 * its root to bind. bind finds the divider, the inner LinearLayout that holds the video views, the
 * icon and the label among the root's descendants, and stores them in final fields. After
 * construction the object only holds these references and does no further lookup.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class VideosContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View videoDivider;

  @NonNull
  public final LinearLayout videoViewsContainer;

  @NonNull
  public final AppCompatImageView videoWrapperIcon;

  @NonNull
  public final ExtendedTextView videoWrapperLabel;

  private VideosContainerLayoutBinding(@NonNull LinearLayout rootView, @NonNull View videoDivider,
      @NonNull LinearLayout videoViewsContainer, @NonNull AppCompatImageView videoWrapperIcon,
      @NonNull ExtendedTextView videoWrapperLabel) {
    this.rootView = rootView;
    this.videoDivider = videoDivider;
    this.videoViewsContainer = videoViewsContainer;
    this.videoWrapperIcon = videoWrapperIcon;
    this.videoWrapperLabel = videoWrapperLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the inflated root rather than the parent;
    // the parent only supplies layout params. Attaching is left to addView below, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.videos_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosContainerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the lookup that failed. For example, if videoDivider is found but
    // videoViewsContainer is not, id is R.id.videoViewsContainer and the message names it.
    missingId: {
      id = R.id.videoDivider;
      View videoDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoDivider == null) {
        break missingId;
      }

      id = R.id.videoViewsContainer;
      LinearLayout videoViewsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoViewsContainer == null) {
        break missingId;
      }

      id = R.id.videoWrapperIcon;
      AppCompatImageView videoWrapperIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoWrapperIcon == null) {
        break missingId;
      }

      id = R.id.videoWrapperLabel;
      ExtendedTextView videoWrapperLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoWrapperLabel == null) {
        break missingId;
      }

      return new VideosContainerLayoutBinding((LinearLayout) rootView, videoDivider,
          videoViewsContainer, videoWrapperIcon, videoWrapperLabel);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
