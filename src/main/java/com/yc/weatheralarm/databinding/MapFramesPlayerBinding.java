/*
 * Holds typed handles to the map frames player controls, all under a ConstraintLayout root: a
 * delta button, three guidelines, prefix and time text views, a progress bar, a frame slider, a
 * play/pause button and a playback indicator. inflate builds map_frames_player and passes the root
 * to bind. bind resolves ten children by id in a fixed order and stops at the first that is
 * absent. The root is also exposed as mapsControlsContainer, so callers reach the same
 * ConstraintLayout through either that field or getRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedButton;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.map.MapFramesSlider;

@SuppressWarnings("all")
public final class MapFramesPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedButton deltaButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final ExtendedTextView mapFramePrefix;

  @NonNull
  public final ExtendedTextView mapFrameTime;

  @NonNull
  public final ProgressBar mapFramesProgressBar;

  @NonNull
  public final MapFramesSlider mapFramesSlider;

  /**
   * Not a separate child: bind assigns the root view itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mapsControlsContainer;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Typed as plain View, so the layout can use any widget for this id without changing the
   * binding.
   */
  @NonNull
  public final View playbackIndicator;

  /**
   * Argument order matches the field order, with mapsControlsContainer passed as the cast root.
   */
  private MapFramesPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedButton deltaButton, @NonNull Guideline guideline,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull ExtendedTextView mapFramePrefix, @NonNull ExtendedTextView mapFrameTime,
      @NonNull ProgressBar mapFramesProgressBar, @NonNull MapFramesSlider mapFramesSlider,
      @NonNull ConstraintLayout mapsControlsContainer, @NonNull ImageButton playPauseButton,
      @NonNull View playbackIndicator) {
    this.rootView = rootView;
    this.deltaButton = deltaButton;
    this.guideline = guideline;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.mapFramePrefix = mapFramePrefix;
    this.mapFrameTime = mapFrameTime;
    this.mapFramesProgressBar = mapFramesProgressBar;
    this.mapFramesSlider = mapFramesSlider;
    this.mapsControlsContainer = mapsControlsContainer;
    this.playPauseButton = playPauseButton;
    this.playbackIndicator = playbackIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFramesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFramesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens on the next lines, so the binding
    // wraps the root either way.
    View root = inflater.inflate(R.layout.map_frames_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFramesPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and id is overwritten before each one, so the error names
    // the earliest missing view. For example, if guideline exists but guidelineVerticalEnd does
    // not, the block breaks at the third check and later views are never searched.
    missingId: {
      id = R.id.deltaButton;
      ExtendedButton deltaButton = ViewBindings.findChildViewById(rootView, id);
      if (deltaButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalEnd;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalStart;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.mapFramePrefix;
      ExtendedTextView mapFramePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mapFramePrefix == null) {
        break missingId;
      }

      id = R.id.mapFrameTime;
      ExtendedTextView mapFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameTime == null) {
        break missingId;
      }

      id = R.id.mapFramesProgressBar;
      ProgressBar mapFramesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapFramesProgressBar == null) {
        break missingId;
      }

      id = R.id.mapFramesSlider;
      MapFramesSlider mapFramesSlider = ViewBindings.findChildViewById(rootView, id);
      if (mapFramesSlider == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the container is the root. A root that is not
      // a ConstraintLayout throws ClassCastException at this point rather than
      // NullPointerException.
      ConstraintLayout mapsControlsContainer = (ConstraintLayout) rootView;

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playbackIndicator;
      // Any view type satisfies this lookup, matching the plain View field.
      View playbackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playbackIndicator == null) {
        break missingId;
      }

      return new MapFramesPlayerBinding((ConstraintLayout) rootView, deltaButton, guideline,
          guidelineVerticalEnd, guidelineVerticalStart, mapFramePrefix, mapFrameTime,
          mapFramesProgressBar, mapFramesSlider, mapsControlsContainer, playPauseButton,
          playbackIndicator);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
