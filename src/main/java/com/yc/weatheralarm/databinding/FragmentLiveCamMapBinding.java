/*
 * Turns the fragment_live_cam_map layout into one object with a typed field for each required
 * view. The inflate overloads build the view tree, and bind walks it once, finding each child by
 * id and casting it to its widget type. The constructor is private and only bind calls it, so an
 * instance exists only when every lookup has succeeded. The included newLabel layout is resolved
 * through its own binding class in the same pass. Nothing here configures the views; the caller
 * does that through the public fields.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.MirrorPanoramaView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.detailfloatingbutton.LviecamMapFloatingLayout;

public final class FragmentLiveCamMapBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the passed view to FrameLayout after the first
   * eleven lookups, so a root of any other type throws ClassCastException at that point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView flcmBottomSheet;

  @NonNull
  public final ExtendedTextView flcmCamName;

  @NonNull
  public final MirrorPanoramaView flcmCamPreview;

  @NonNull
  public final ExtendedTextView flcmCamStatus;

  @NonNull
  public final LinearLayout flcmCamTimestampContainer;

  @NonNull
  public final ImageView flcmCloseBottomSheet;

  @NonNull
  public final FrameLayout flcmImageContainer;

  /**
   * A Google Maps MapView draws only after its host forwards lifecycle calls to it; this class
   * only hands the view out and forwards no lifecycle calls.
   */
  @NonNull
  public final MapView flcmMapview;

  @NonNull
  public final RelativeLayout flcmTextContainer;

  @NonNull
  public final LviecamMapFloatingLayout idFloatingMenu;

  @NonNull
  public final FrameLayout idFrameHolder;

  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for it, so
   * this field can never be reported missing.
   */
  @NonNull
  public final FrameLayout livcamMapParent;

  @NonNull
  public final NoConnectionWidget livecamInfoWidget;

  /**
   * A nested binding, not a view: bind finds the included layout's root under R.id.newLabel and
   * passes it to PanoramaNewLabelBinding.bind.
   */
  @NonNull
  public final PanoramaNewLabelBinding newLabel;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ProgressBar panoramaLoadingSpinner;

  private FragmentLiveCamMapBinding(@NonNull FrameLayout rootView,
      @NonNull CardView flcmBottomSheet, @NonNull ExtendedTextView flcmCamName,
      @NonNull MirrorPanoramaView flcmCamPreview, @NonNull ExtendedTextView flcmCamStatus,
      @NonNull LinearLayout flcmCamTimestampContainer, @NonNull ImageView flcmCloseBottomSheet,
      @NonNull FrameLayout flcmImageContainer, @NonNull MapView flcmMapview,
      @NonNull RelativeLayout flcmTextContainer, @NonNull LviecamMapFloatingLayout idFloatingMenu,
      @NonNull FrameLayout idFrameHolder, @NonNull FrameLayout livcamMapParent,
      @NonNull NoConnectionWidget livecamInfoWidget, @NonNull PanoramaNewLabelBinding newLabel,
      @NonNull FrameLayout overlay, @NonNull ProgressBar panoramaLoadingSpinner) {
    this.rootView = rootView;
    this.flcmBottomSheet = flcmBottomSheet;
    this.flcmCamName = flcmCamName;
    this.flcmCamPreview = flcmCamPreview;
    this.flcmCamStatus = flcmCamStatus;
    this.flcmCamTimestampContainer = flcmCamTimestampContainer;
    this.flcmCloseBottomSheet = flcmCloseBottomSheet;
    this.flcmImageContainer = flcmImageContainer;
    this.flcmMapview = flcmMapview;
    this.flcmTextContainer = flcmTextContainer;
    this.idFloatingMenu = idFloatingMenu;
    this.idFrameHolder = idFrameHolder;
    this.livcamMapParent = livcamMapParent;
    this.livecamInfoWidget = livecamInfoWidget;
    this.newLabel = newLabel;
    this.overlay = overlay;
    this.panoramaLoadingSpinner = panoramaLoadingSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCamMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCamMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If the inflater attached the view itself, it would return
    // parent rather than the layout root, and bind would then search the wrong tree. Passing
    // parent still lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.fragment_live_cam_map, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCamMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it was
    // looking for, which skips the return. Lookups run in the order written. For example, if
    // flcm_bottom_sheet is present but flcm_cam_name and overlay are both absent, id stops at
    // R.id.flcm_cam_name, only that id is reported, and the overlay lookup never runs.
    missingId: {
      id = R.id.flcm_bottom_sheet;
      CardView flcmBottomSheet = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (flcmBottomSheet == null) {
        break missingId;
      }

      id = R.id.flcm_cam_name;
      ExtendedTextView flcmCamName = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (flcmCamName == null) {
        break missingId;
      }

      id = R.id.flcm_cam_preview;
      MirrorPanoramaView flcmCamPreview = (MirrorPanoramaView) ViewBindings.findChildViewById(rootView, id);
      if (flcmCamPreview == null) {
        break missingId;
      }

      id = R.id.flcm_cam_status;
      ExtendedTextView flcmCamStatus = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (flcmCamStatus == null) {
        break missingId;
      }

      id = R.id.flcm_cam_timestamp_container;
      LinearLayout flcmCamTimestampContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flcmCamTimestampContainer == null) {
        break missingId;
      }

      id = R.id.flcm_close_bottom_sheet;
      ImageView flcmCloseBottomSheet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flcmCloseBottomSheet == null) {
        break missingId;
      }

      id = R.id.flcm_image_container;
      FrameLayout flcmImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flcmImageContainer == null) {
        break missingId;
      }

      id = R.id.flcm_mapview;
      MapView flcmMapview = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (flcmMapview == null) {
        break missingId;
      }

      id = R.id.flcm_text_container;
      RelativeLayout flcmTextContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flcmTextContainer == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      LviecamMapFloatingLayout idFloatingMenu = (LviecamMapFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenu == null) {
        break missingId;
      }

      id = R.id.idFrameHolder;
      FrameLayout idFrameHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFrameHolder == null) {
        break missingId;
      }

      FrameLayout livcamMapParent = (FrameLayout) rootView;

      id = R.id.livecamInfoWidget;
      NoConnectionWidget livecamInfoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, id);
      if (livecamInfoWidget == null) {
        break missingId;
      }

      id = R.id.newLabel;
      // Looked up as a plain View because PanoramaNewLabelBinding.bind handles the included
      // layout's own types. That call runs immediately, so if it throws, the overlay and spinner
      // lookups never happen.
      View newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }
      PanoramaNewLabelBinding binding_newLabel = PanoramaNewLabelBinding.bind(newLabel);

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.panoramaLoadingSpinner;
      ProgressBar panoramaLoadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (panoramaLoadingSpinner == null) {
        break missingId;
      }

      return new FragmentLiveCamMapBinding((FrameLayout) rootView, flcmBottomSheet, flcmCamName,
          flcmCamPreview, flcmCamStatus, flcmCamTimestampContainer, flcmCloseBottomSheet,
          flcmImageContainer, flcmMapview, flcmTextContainer, idFloatingMenu, idFrameHolder,
          livcamMapParent, livecamInfoWidget, binding_newLabel, overlay, panoramaLoadingSpinner);
    }
    // Reached only through break. getResourceName turns the int id into a package:type/entry name;
    // when the overlay lookup fails, for example, the name ends in id/overlay, and that name goes
    // into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
