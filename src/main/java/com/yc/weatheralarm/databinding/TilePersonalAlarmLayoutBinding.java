/*
 * Gives typed access to the views of the tile_personal_alarm_layout resource, whose root must be a
 * ConstraintLayout. Either inflate method builds the view tree, adds it to a parent if asked, and
 * hands it to bind. bind looks up each required child by id, one after another, and stops at the
 * first one it cannot find. When every lookup succeeds, bind passes all the views to the private
 * constructor, which keeps them in final fields; otherwise it throws, naming the missing id by its
 * resource name. The root is reachable both through getRoot and through idPersonalAlarmTileRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Instances come only from bind, so a binding always holds a non-null reference for every field.
 */
public final class TilePersonalAlarmLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as idPersonalAlarmTileRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final LinearLayoutCompat dsa;

  @NonNull
  public final FrameLayout idAlarmBottonContainer;

  @NonNull
  public final LinearLayout idAlarmDataInfo;

  @NonNull
  public final ExtendedTextView idDate;

  @NonNull
  public final AppCompatImageView idDateIcon;

  @NonNull
  public final ExtendedTextView idInfoText;

  @NonNull
  public final ImageView idLocationIcon;

  @NonNull
  public final LinearLayout idPaInfolayout;

  @NonNull
  public final ExtendedTextView idPaTextItemLocation;

  @NonNull
  public final ExtendedTextView idPaTextItemTitle;

  @NonNull
  public final LinearLayout idPaTextWrapper;

  @NonNull
  public final LinearLayout idPaTitleWrapper;

  @NonNull
  public final ExtendedTextView idPaWaterTextItemLocation;

  @NonNull
  public final LinearLayout idPaWaterTextWrapper;

  @NonNull
  public final Guideline idPersonalAlarmHeightGuideline;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout idPersonalAlarmTileRoot;

  @NonNull
  public final ExtendedTextView idTime;

  @NonNull
  public final AppCompatImageView idTimeIcon;

  @NonNull
  public final ImageView idWaterLocationIcon;

  @NonNull
  public final ImageView ivCalendarIcon;

  /**
   * Private, so the only way to get these references filled is through bind, which has already
   * checked that each one exists.
   */
  private TilePersonalAlarmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bellIcon, @NonNull LinearLayoutCompat dsa,
      @NonNull FrameLayout idAlarmBottonContainer, @NonNull LinearLayout idAlarmDataInfo,
      @NonNull ExtendedTextView idDate, @NonNull AppCompatImageView idDateIcon,
      @NonNull ExtendedTextView idInfoText, @NonNull ImageView idLocationIcon,
      @NonNull LinearLayout idPaInfolayout, @NonNull ExtendedTextView idPaTextItemLocation,
      @NonNull ExtendedTextView idPaTextItemTitle, @NonNull LinearLayout idPaTextWrapper,
      @NonNull LinearLayout idPaTitleWrapper, @NonNull ExtendedTextView idPaWaterTextItemLocation,
      @NonNull LinearLayout idPaWaterTextWrapper,
      @NonNull Guideline idPersonalAlarmHeightGuideline,
      @NonNull ConstraintLayout idPersonalAlarmTileRoot, @NonNull ExtendedTextView idTime,
      @NonNull AppCompatImageView idTimeIcon, @NonNull ImageView idWaterLocationIcon,
      @NonNull ImageView ivCalendarIcon) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.dsa = dsa;
    this.idAlarmBottonContainer = idAlarmBottonContainer;
    this.idAlarmDataInfo = idAlarmDataInfo;
    this.idDate = idDate;
    this.idDateIcon = idDateIcon;
    this.idInfoText = idInfoText;
    this.idLocationIcon = idLocationIcon;
    this.idPaInfolayout = idPaInfolayout;
    this.idPaTextItemLocation = idPaTextItemLocation;
    this.idPaTextItemTitle = idPaTextItemTitle;
    this.idPaTextWrapper = idPaTextWrapper;
    this.idPaTitleWrapper = idPaTitleWrapper;
    this.idPaWaterTextItemLocation = idPaWaterTextItemLocation;
    this.idPaWaterTextWrapper = idPaWaterTextWrapper;
    this.idPersonalAlarmHeightGuideline = idPersonalAlarmHeightGuideline;
    this.idPersonalAlarmTileRoot = idPersonalAlarmTileRoot;
    this.idTime = idTime;
    this.idTimeIcon = idTimeIcon;
    this.idWaterLocationIcon = idWaterLocationIcon;
    this.ivCalendarIcon = ivCalendarIcon;
  }

  /**
   * Returns the root of the bound tree, which is what callers attach or pass to setContentView;
   * the child fields all sit beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TilePersonalAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static TilePersonalAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; with attach set it would return the parent rather
    // than the new root, and bind needs the root. Passing parent still lets the inflater build
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.tile_personal_alarm_layout, parent, false);
    // Attaching here, after inflation, gives the same result as letting the inflater attach, while
    // root still refers to the inflated tile.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout holding every required child, or the final cast
   * or a lookup fails.
   */
  @NonNull
  public static TilePersonalAlarmLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup now running, so after a break it names the view that was
    // not found.
    int id;
    // A labeled block: any break jumps past the return to the code that builds the error message.
    missingId: {
      id = R.id.bellIcon;
      // Searches among the views below rootView, so it is the child ids that matter, not the
      // root's own id. A null result means the layout has no view with this id.
      ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.dsa;
      LinearLayoutCompat dsa = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (dsa == null) {
        break missingId;
      }

      id = R.id.idAlarmBottonContainer;
      FrameLayout idAlarmBottonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAlarmBottonContainer == null) {
        break missingId;
      }

      id = R.id.idAlarmDataInfo;
      LinearLayout idAlarmDataInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAlarmDataInfo == null) {
        break missingId;
      }

      id = R.id.idDate;
      ExtendedTextView idDate = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idDate == null) {
        break missingId;
      }

      id = R.id.idDateIcon;
      AppCompatImageView idDateIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idDateIcon == null) {
        break missingId;
      }

      id = R.id.idInfoText;
      ExtendedTextView idInfoText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idInfoText == null) {
        break missingId;
      }

      id = R.id.idLocationIcon;
      ImageView idLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationIcon == null) {
        break missingId;
      }

      id = R.id.idPaInfolayout;
      LinearLayout idPaInfolayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPaInfolayout == null) {
        break missingId;
      }

      id = R.id.idPaTextItemLocation;
      ExtendedTextView idPaTextItemLocation = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idPaTextItemLocation == null) {
        break missingId;
      }

      id = R.id.idPaTextItemTitle;
      ExtendedTextView idPaTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idPaTextItemTitle == null) {
        break missingId;
      }

      id = R.id.idPaTextWrapper;
      LinearLayout idPaTextWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPaTextWrapper == null) {
        break missingId;
      }

      id = R.id.idPaTitleWrapper;
      LinearLayout idPaTitleWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPaTitleWrapper == null) {
        break missingId;
      }

      id = R.id.idPaWaterTextItemLocation;
      ExtendedTextView idPaWaterTextItemLocation = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idPaWaterTextItemLocation == null) {
        break missingId;
      }

      id = R.id.idPaWaterTextWrapper;
      LinearLayout idPaWaterTextWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPaWaterTextWrapper == null) {
        break missingId;
      }

      id = R.id.idPersonalAlarmHeightGuideline;
      Guideline idPersonalAlarmHeightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (idPersonalAlarmHeightGuideline == null) {
        break missingId;
      }

      // No lookup and no check here; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout idPersonalAlarmTileRoot = (ConstraintLayout) rootView;

      id = R.id.idTime;
      ExtendedTextView idTime = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTime == null) {
        break missingId;
      }

      id = R.id.idTimeIcon;
      AppCompatImageView idTimeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idTimeIcon == null) {
        break missingId;
      }

      id = R.id.idWaterLocationIcon;
      ImageView idWaterLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterLocationIcon == null) {
        break missingId;
      }

      id = R.id.ivCalendarIcon;
      ImageView ivCalendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null views; they are handed over in the
      // constructor's parameter order.
      return new TilePersonalAlarmLayoutBinding((ConstraintLayout) rootView, bellIcon, dsa,
          idAlarmBottonContainer, idAlarmDataInfo, idDate, idDateIcon, idInfoText, idLocationIcon,
          idPaInfolayout, idPaTextItemLocation, idPaTextItemTitle, idPaTextWrapper,
          idPaTitleWrapper, idPaWaterTextItemLocation, idPaWaterTextWrapper,
          idPersonalAlarmHeightGuideline, idPersonalAlarmTileRoot, idTime, idTimeIcon,
          idWaterLocationIcon, ivCalendarIcon);
    }
    // For example, if bellIcon is found but dsa is not, id still holds R.id.dsa, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view therefore fails at bind time rather than later, when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
