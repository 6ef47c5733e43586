/*
 * Holds typed references to the views of the water detail fragment layout, so callers reach them
 * as fields instead of repeated lookups. Callers get an instance from inflate, which builds the
 * layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each child by ID in a fixed order and builds the instance only when
 * every lookup succeeds; otherwise it throws and names the first missing ID. The root must be a
 * RelativeLayout, and it also serves as the favorite container.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.WaterStationForecastLayout;
import com.yc.weatheralarm.view.common.ExtendedRelativeLayout;
import com.yc.weatheralarm.view.common.ExtendedScrollView;
import com.yc.weatheralarm.view.detailfloatingbutton.WaterDetailFragmentFloatingLayout;

/**
 * Instances do not change after creation: every field is final and set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentWaterDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout idContentHolder;

  @NonNull
  public final ExtendedScrollView idContentScrollContainer;

  @NonNull
  public final RelativeLayout idFavoriteContainer;

  /**
   * Holds the stub itself; nothing here inflates it.
   */
  @NonNull
  public final ViewStub idFavoriteWaterStub;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  @NonNull
  public final LinearLayout idItemContainer;

  @NonNull
  public final ExtendedRelativeLayout idPanoramaHolder;

  @NonNull
  public final SwipeRefreshLayout idSwipeContainer;

  @NonNull
  public final WaterDetailFragmentFloatingLayout idWaterFloatingMenu;

  @NonNull
  public final ImageView panoramaView;

  @NonNull
  public final AdManagerAdView waterAdView;

  @NonNull
  public final WaterStationForecastLayout waterForecastLayout;

  private FragmentWaterDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idContentHolder, @NonNull ExtendedScrollView idContentScrollContainer,
      @NonNull RelativeLayout idFavoriteContainer, @NonNull ViewStub idFavoriteWaterStub,
      @NonNull NoConnectionWidget idInfoWidget, @NonNull LinearLayout idItemContainer,
      @NonNull ExtendedRelativeLayout idPanoramaHolder, @NonNull SwipeRefreshLayout idSwipeContainer,
      @NonNull WaterDetailFragmentFloatingLayout idWaterFloatingMenu, @NonNull ImageView panoramaView,
      @NonNull AdManagerAdView waterAdView, @NonNull WaterStationForecastLayout waterForecastLayout) {
    this.rootView = rootView;
    this.idContentHolder = idContentHolder;
    this.idContentScrollContainer = idContentScrollContainer;
    this.idFavoriteContainer = idFavoriteContainer;
    this.idFavoriteWaterStub = idFavoriteWaterStub;
    this.idInfoWidget = idInfoWidget;
    this.idItemContainer = idItemContainer;
    this.idPanoramaHolder = idPanoramaHolder;
    this.idSwipeContainer = idSwipeContainer;
    this.idWaterFloatingMenu = idWaterFloatingMenu;
    this.panoramaView = panoramaView;
    this.waterAdView = waterAdView;
    this.waterForecastLayout = waterForecastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because inflating with attach set to true returns the parent
    // rather than the layout root, and bind needs the layout root; the parent, when given, is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_water_detail, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of this block to the error below.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the missing view. For
    // example, if idInfoWidget is absent, the three lookups before it succeed, the break comes
    // after its lookup, and the message names that ID.
    missingId: {
      id = R.id.idContentHolder;
      FrameLayout idContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (idContentHolder == null) {
        break missingId;
      }

      id = R.id.idContentScrollContainer;
      ExtendedScrollView idContentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContentScrollContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself is used as this container. A root that is not a
      // RelativeLayout fails here with a ClassCastException instead of the missing-view error.
      RelativeLayout idFavoriteContainer = (RelativeLayout) rootView;

      id = R.id.idFavoriteWaterStub;
      ViewStub idFavoriteWaterStub = ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteWaterStub == null) {
        break missingId;
      }

      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (idInfoWidget == null) {
        break missingId;
      }

      id = R.id.idItemContainer;
      LinearLayout idItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (idItemContainer == null) {
        break missingId;
      }

      id = R.id.idPanoramaHolder;
      ExtendedRelativeLayout idPanoramaHolder = ViewBindings.findChildViewById(rootView, id);
      if (idPanoramaHolder == null) {
        break missingId;
      }

      id = R.id.idSwipeContainer;
      SwipeRefreshLayout idSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (idSwipeContainer == null) {
        break missingId;
      }

      id = R.id.idWaterFloatingMenu;
      WaterDetailFragmentFloatingLayout idWaterFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (idWaterFloatingMenu == null) {
        break missingId;
      }

      id = R.id.panoramaView;
      ImageView panoramaView = ViewBindings.findChildViewById(rootView, id);
      if (panoramaView == null) {
        break missingId;
      }

      id = R.id.waterAdView;
      AdManagerAdView waterAdView = ViewBindings.findChildViewById(rootView, id);
      if (waterAdView == null) {
        break missingId;
      }

      id = R.id.waterForecastLayout;
      WaterStationForecastLayout waterForecastLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterForecastLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every field passed on is
      // non-null.
      return new FragmentWaterDetailBinding((RelativeLayout) rootView, idContentHolder,
          idContentScrollContainer, idFavoriteContainer, idFavoriteWaterStub, idInfoWidget,
          idItemContainer, idPanoramaHolder, idSwipeContainer, idWaterFloatingMenu, panoramaView,
          waterAdView, waterForecastLayout);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
