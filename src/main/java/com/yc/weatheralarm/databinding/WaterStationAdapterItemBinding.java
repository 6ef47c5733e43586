/*
 * Binds one water-station list item layout to typed references. The item is made of text views,
 * containers, a pin icon, three data tiles, a weather tile with its shimmer and parent views, and
 * a view named progressBar. inflate loads the layout and passes its root to bind. bind performs
 * fourteen lookups in a fixed order, and wraps each tile view in its own binding class right after
 * finding it. The first lookup that fails makes bind throw and name that id. Otherwise, every
 * reference is stored once in final fields, and the object does no further work.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WaterStationAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView flcmCamName;

  @NonNull
  public final ExtendedTextView flcmCamStatus;

  @NonNull
  public final LinearLayout flcmCamTimestampContainer;

  @NonNull
  public final RelativeLayout flcmTextContainer;

  @NonNull
  public final ImageView icWaterPin;

  @NonNull
  public final ConstraintLayout idFrameHolder;

  @NonNull
  public final LinearLayout itemData;

  /**
   * measurement1 to measurement3 share one binding type, so the same code can fill any of the
   * three slots. measurement4 uses a different type.
   */
  @NonNull
  public final TileWaterDataLayoutBinding measurement1;

  @NonNull
  public final TileWaterDataLayoutBinding measurement2;

  @NonNull
  public final TileWaterDataLayoutBinding measurement3;

  /**
   * measurement4, measurement4Shimmer and measurement4parent come from three separate lookups. A
   * layout must have all three ids for bind to succeed.
   */
  @NonNull
  public final TileWeatherLayoutWaterBinding measurement4;

  @NonNull
  public final ShimmerFrameLayout measurement4Shimmer;

  @NonNull
  public final ConstraintLayout measurement4parent;

  /**
   * This field is typed as ConstraintLayout, matching the cast in bind. A view of another type
   * under this id would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  private WaterStationAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView flcmCamName, @NonNull ExtendedTextView flcmCamStatus,
      @NonNull LinearLayout flcmCamTimestampContainer, @NonNull RelativeLayout flcmTextContainer,
      @NonNull ImageView icWaterPin, @NonNull ConstraintLayout idFrameHolder,
      @NonNull LinearLayout itemData, @NonNull TileWaterDataLayoutBinding measurement1,
      @NonNull TileWaterDataLayoutBinding measurement2,
      @NonNull TileWaterDataLayoutBinding measurement3,
      @NonNull TileWeatherLayoutWaterBinding measurement4,
      @NonNull ShimmerFrameLayout measurement4Shimmer,
      @NonNull ConstraintLayout measurement4parent, @NonNull ConstraintLayout progressBar) {
    this.rootView = rootView;
    this.flcmCamName = flcmCamName;
    this.flcmCamStatus = flcmCamStatus;
    this.flcmCamTimestampContainer = flcmCamTimestampContainer;
    this.flcmTextContainer = flcmTextContainer;
    this.icWaterPin = icWaterPin;
    this.idFrameHolder = idFrameHolder;
    this.itemData = itemData;
    this.measurement1 = measurement1;
    this.measurement2 = measurement2;
    this.measurement3 = measurement3;
    this.measurement4 = measurement4;
    this.measurement4Shimmer = measurement4Shimmer;
    this.measurement4parent = measurement4parent;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterStationAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterStationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the item root. When attachToParent is true,
    // the addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.water_station_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterStationAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are fourteen lookups in declaration order. A break at any of them skips the return and
    // reaches the throw, with id set to the failed lookup. Tiles bound before the failure are
    // discarded.
    missingId: {
      // The ids for the first four views use underscores, for example flcm_cam_name, while their
      // fields use camelCase. The R.id names here must match the layout ids exactly.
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

      id = R.id.flcm_text_container;
      RelativeLayout flcmTextContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flcmTextContainer == null) {
        break missingId;
      }

      id = R.id.icWaterPin;
      ImageView icWaterPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWaterPin == null) {
        break missingId;
      }

      id = R.id.idFrameHolder;
      ConstraintLayout idFrameHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idFrameHolder == null) {
        break missingId;
      }

      id = R.id.itemData;
      LinearLayout itemData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.measurement1;
      View measurement1 = ViewBindings.findChildViewById(rootView, id);
      if (measurement1 == null) {
        break missingId;
      }
      // This runs only after the null check, so TileWaterDataLayoutBinding.bind always gets a
      // found view. The same pattern is repeated for measurement2 and measurement3.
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
      // Unlike the first three slots, this tile is bound with TileWeatherLayoutWaterBinding.
      // Passing it to the data-tile binding would not compile against the measurement4 field.
      TileWeatherLayoutWaterBinding binding_measurement4 = TileWeatherLayoutWaterBinding.bind(measurement4);

      id = R.id.measurement4Shimmer;
      ShimmerFrameLayout measurement4Shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (measurement4Shimmer == null) {
        break missingId;
      }

      id = R.id.measurement4parent;
      ConstraintLayout measurement4parent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (measurement4parent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ConstraintLayout progressBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type: three
      // TileWaterDataLayoutBinding, three ConstraintLayout and two ExtendedTextView. Swapping two
      // of them still compiles but stores the wrong view in a field.
      return new WaterStationAdapterItemBinding((LinearLayout) rootView, flcmCamName,
          flcmCamStatus, flcmCamTimestampContainer, flcmTextContainer, icWaterPin, idFrameHolder,
          itemData, binding_measurement1, binding_measurement2, binding_measurement3,
          binding_measurement4, measurement4Shimmer, measurement4parent, progressBar);
    }
    // getResourceName turns the failed id back into its resource name, so the exception names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
