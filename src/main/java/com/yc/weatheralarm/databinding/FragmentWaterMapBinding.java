/*
 * Holds typed references to the views of the fragment_water_map layout so callers avoid repeated
 * ID lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves every required child by ID, wraps the four measurement include roots in their own
 * nested bindings, and passes everything to the private constructor. A binding is therefore built
 * only when all its views are present, and the first missing ID aborts with an exception that
 * names it. getRoot returns the FrameLayout root, which is also the object stored in
 * livcamMapParent.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.detailfloatingbutton.WaterMapFloatingLayout;

public final class FragmentWaterMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to FrameLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView flcmBottomSheet;

  @NonNull
  public final ExtendedTextView flcmCamName;

  @NonNull
  public final ExtendedTextView flcmCamStatus;

  @NonNull
  public final LinearLayout flcmCamTimestampContainer;

  @NonNull
  public final ImageView flcmCloseBottomSheet;

  @NonNull
  public final MapView flcmMapview;

  @NonNull
  public final RelativeLayout flcmTextContainer;

  @NonNull
  public final WaterMapFloatingLayout idFloatingMenu;

  @NonNull
  public final ConstraintLayout idFrameHolder;

  /**
   * This field is not looked up by ID. bind assigns the root view itself here, so this field and
   * getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout livcamMapParent;

  /**
   * Nested binding over the measurement1 include. Its own child views were already resolved by
   * TileWaterDataLayoutBinding.bind during this class's bind.
   */
  @NonNull
  public final TileWaterDataLayoutBinding measurement1;

  @NonNull
  public final TileWaterDataLayoutBinding measurement2;

  @NonNull
  public final TileWaterDataLayoutBinding measurement3;

  /**
   * Unlike the first three measurement slots, this one is bound with
   * TileWeatherLayoutWaterBinding, so the view found under measurement4 must carry that layout's
   * children.
   */
  @NonNull
  public final TileWeatherLayoutWaterBinding measurement4;

  @NonNull
  public final LinearLayoutCompat measurementParent;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final NoConnectionWidget waterInfoWidget;

  private FragmentWaterMapBinding(@NonNull FrameLayout rootView,
      @NonNull CardView flcmBottomSheet, @NonNull ExtendedTextView flcmCamName,
      @NonNull ExtendedTextView flcmCamStatus, @NonNull LinearLayout flcmCamTimestampContainer,
      @NonNull ImageView flcmCloseBottomSheet, @NonNull MapView flcmMapview,
      @NonNull RelativeLayout flcmTextContainer, @NonNull WaterMapFloatingLayout idFloatingMenu,
      @NonNull ConstraintLayout idFrameHolder, @NonNull FrameLayout livcamMapParent,
      @NonNull TileWaterDataLayoutBinding measurement1,
      @NonNull TileWaterDataLayoutBinding measurement2,
      @NonNull TileWaterDataLayoutBinding measurement3,
      @NonNull TileWeatherLayoutWaterBinding measurement4,
      @NonNull LinearLayoutCompat measurementParent, @NonNull FrameLayout overlay,
      @NonNull ConstraintLayout progressBar, @NonNull NoConnectionWidget waterInfoWidget) {
    this.rootView = rootView;
    this.flcmBottomSheet = flcmBottomSheet;
    this.flcmCamName = flcmCamName;
    this.flcmCamStatus = flcmCamStatus;
    this.flcmCamTimestampContainer = flcmCamTimestampContainer;
    this.flcmCloseBottomSheet = flcmCloseBottomSheet;
    this.flcmMapview = flcmMapview;
    this.flcmTextContainer = flcmTextContainer;
    this.idFloatingMenu = idFloatingMenu;
    this.idFrameHolder = idFrameHolder;
    this.livcamMapParent = livcamMapParent;
    this.measurement1 = measurement1;
    this.measurement2 = measurement2;
    this.measurement3 = measurement3;
    this.measurement4 = measurement4;
    this.measurementParent = measurementParent;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.waterInfoWidget = waterInfoWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentWaterMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but is always told not to attach, so the root's layout params come
   * from parent while attachment is done here by addView. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentWaterMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_water_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout, not only on views produced by inflate.
   */
  @NonNull
  public static FragmentWaterMapBinding bind(@NonNull View rootView) {
    // Each step writes the ID it is about to search for into id before searching. When a lookup
    // returns null and breaks out of the labeled block, id therefore still names the view that was
    // missing. Because lookups run in a fixed order, only the first absent view is reported.
    int id;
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
      WaterMapFloatingLayout idFloatingMenu = (WaterMapFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenu == null) {
        break missingId;
      }

      id = R.id.idFrameHolder;
      ConstraintLayout idFrameHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFrameHolder == null) {
        break missingId;
      }

      // The root doubles as livcamMapParent. No search is made, so no missing-ID check applies to
      // it.
      FrameLayout livcamMapParent = (FrameLayout) rootView;

      id = R.id.measurement1;
      View measurement1 = ViewBindings.findChildViewById(rootView, id);
      if (measurement1 == null) {
        break missingId;
      }
      // The nested bind runs only after the include root was found. If the include lacks one of
      // its own views, that nested bind fails before this binding exists.
      TileWaterDataLayoutBinding binding_measurement1 = TileWaterDataLayoutBinding.bind(measurement1);

      id = R.id.measurement2;
      View measurement2 = ViewBindings.findChildViewById(rootView, id);
      if (measurement2 == null) {
        break missingId;
      }
      TileWaterDataLayoutBinding binding_measurement2 = TileWaterDataLayoutBinding.bind(measurement2);

      id = R.id.measurement3;
      View measurement3 = ViewBindings.findChildViewById(rootView, id);
      if (measurement3 == null) {
        break missingId;
      }
      TileWaterDataLayoutBinding binding_measurement3 = TileWaterDataLayoutBinding.bind(measurement3);

      id = R.id.measurement4;
      View measurement4 = ViewBindings.findChildViewById(rootView, id);
      if (measurement4 == null) {
        break missingId;
      }
      TileWeatherLayoutWaterBinding binding_measurement4 = TileWeatherLayoutWaterBinding.bind(measurement4);

      id = R.id.measurementParent;
      LinearLayoutCompat measurementParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (measurementParent == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.waterInfoWidget;
      NoConnectionWidget waterInfoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, id);
      if (waterInfoWidget == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument here is a real view or
      // nested binding.
      return new FragmentWaterMapBinding((FrameLayout) rootView, flcmBottomSheet, flcmCamName,
          flcmCamStatus, flcmCamTimestampContainer, flcmCloseBottomSheet, flcmMapview,
          flcmTextContainer, idFloatingMenu, idFrameHolder, livcamMapParent, binding_measurement1,
          binding_measurement2, binding_measurement3, binding_measurement4, measurementParent,
          overlay, progressBar, waterInfoWidget);
    }
    // Turns the failing numeric ID into its resource name. The message then shows the package,
    // type and entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
