/*
 * Binds the alarm_video_layout tree: an ExtendedRelativeLayout root holding a WebView, a progress
 * bar, two text views and two plain views. Both inflate overloads inflate the layout detached,
 * attach it on request and hand the root to bind. bind looks up six children in a fixed order and
 * stops at the first missing one to throw with its resource name. Otherwise it returns an instance
 * whose final fields keep those views for its lifetime.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.common.ExtendedRelativeLayout;

public final class AlarmVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ExtendedTextView alarmVideoSource;

  @NonNull
  public final WebView alarmVideoWebPlayer;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * getRootLayout returns this root with its ExtendedRelativeLayout type, while getRoot returns
   * the same object as a View.
   */
  @NonNull
  private final ExtendedRelativeLayout rootView;

  @NonNull
  public final View videoOverlayControls;

  @NonNull
  public final View videoPlayClickCollector;

  @NonNull
  public final ExtendedTextView videoViewTitle;

  private AlarmVideoLayoutBinding(@NonNull ExtendedRelativeLayout rootView,
      @NonNull ExtendedTextView alarmVideoSource, @NonNull WebView alarmVideoWebPlayer,
      @NonNull ProgressBar loadingProgress, @NonNull View videoOverlayControls,
      @NonNull View videoPlayClickCollector, @NonNull ExtendedTextView videoViewTitle) {
    this.rootView = rootView;
    this.alarmVideoSource = alarmVideoSource;
    this.alarmVideoWebPlayer = alarmVideoWebPlayer;
    this.loadingProgress = loadingProgress;
    this.videoOverlayControls = videoOverlayControls;
    this.videoPlayClickCollector = videoPlayClickCollector;
    this.videoViewTitle = videoViewTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ExtendedRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, supplies only layout params, and the
    // addView below is the only attach step.
    View root = inflater.inflate(R.layout.alarm_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported. If both the WebView and the progress bar
    // are missing, the message names alarmVideoWebPlayer because its lookup runs first.
    missingId: {
      id = R.id.alarmVideoSource;
      ExtendedTextView alarmVideoSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmVideoSource == null) {
        break missingId;
      }

      id = R.id.alarmVideoWebPlayer;
      WebView alarmVideoWebPlayer = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (alarmVideoWebPlayer == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // This child and the next are fetched as plain View, so any view type under those ids is
      // accepted without a cast.
      id = R.id.videoOverlayControls;
      View videoOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayControls == null) {
        break missingId;
      }

      id = R.id.videoPlayClickCollector;
      View videoPlayClickCollector = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayClickCollector == null) {
        break missingId;
      }

      id = R.id.videoViewTitle;
      ExtendedTextView videoViewTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not an
      // ExtendedRelativeLayout throws ClassCastException at this point.
      return new AlarmVideoLayoutBinding((ExtendedRelativeLayout) rootView, alarmVideoSource,
          alarmVideoWebPlayer, loadingProgress, videoOverlayControls, videoPlayClickCollector,
          videoViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
