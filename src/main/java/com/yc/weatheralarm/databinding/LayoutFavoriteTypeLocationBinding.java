/*
 * Binds a LinearLayout-rooted layout holding two ad views, a banner holder, three ViewStub
 * placeholders and a nested header that is wrapped by its own binding class. inflate builds the
 * view tree and hands it to bind. bind looks up each required child in a fixed order, fails on the
 * first one that is absent, and otherwise packs the results into final fields. The root is exposed
 * twice, through getRoot and as locationStubContainer, so both refer to the same LinearLayout.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;

public final class LayoutFavoriteTypeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdManagerAdView adView;

  @NonNull
  public final AdManagerAdView adViewIWD;

  @NonNull
  public final LinearLayout bannerHolder;

  @NonNull
  public final ViewStub idAddCurrentLocationToFavoriteStub;

  @NonNull
  public final ViewStub idLocationAlarmListContentContainerStub;

  @NonNull
  public final ViewStub idLocationFavoriteExtendedForecastStub;

  /**
   * Wraps the header child; that child's own views are reached through this nested binding, not
   * through fields of this class.
   */
  @NonNull
  public final ItemLocationFavoriteHeaderBinding itemLocationFavoriteHeader;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by finding an id.
   */
  @NonNull
  public final LinearLayout locationStubContainer;

  private LayoutFavoriteTypeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AdManagerAdView adView, @NonNull AdManagerAdView adViewIWD,
      @NonNull LinearLayout bannerHolder, @NonNull ViewStub idAddCurrentLocationToFavoriteStub,
      @NonNull ViewStub idLocationAlarmListContentContainerStub,
      @NonNull ViewStub idLocationFavoriteExtendedForecastStub,
      @NonNull ItemLocationFavoriteHeaderBinding itemLocationFavoriteHeader,
      @NonNull LinearLayout locationStubContainer) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewIWD = adViewIWD;
    this.bannerHolder = bannerHolder;
    this.idAddCurrentLocationToFavoriteStub = idAddCurrentLocationToFavoriteStub;
    this.idLocationAlarmListContentContainerStub = idLocationAlarmListContentContainerStub;
    this.idLocationFavoriteExtendedForecastStub = idLocationFavoriteExtendedForecastStub;
    this.itemLocationFavoriteHeader = itemLocationFavoriteHeader;
    this.locationStubContainer = locationStubContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteTypeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root keeps no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteTypeLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only shapes the layout params;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_favorite_type_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteTypeLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id holding the id that was
    // just searched for.
    missingId: {
      id = R.id.adView;
      AdManagerAdView adView = (AdManagerAdView) ViewBindings.findChildViewById(rootView, R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adViewIWD;
      AdManagerAdView adViewIWD = (AdManagerAdView) ViewBindings.findChildViewById(rootView, R.id.adViewIWD);
      if (adViewIWD == null) {
        break missingId;
      }

      id = R.id.banner_holder;
      LinearLayout bannerHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.banner_holder);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.idAddCurrentLocationToFavoriteStub;
      ViewStub idAddCurrentLocationToFavoriteStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idAddCurrentLocationToFavoriteStub);
      if (idAddCurrentLocationToFavoriteStub == null) {
        break missingId;
      }

      id = R.id.idLocationAlarmListContentContainerStub;
      ViewStub idLocationAlarmListContentContainerStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idLocationAlarmListContentContainerStub);
      if (idLocationAlarmListContentContainerStub == null) {
        break missingId;
      }

      id = R.id.idLocationFavoriteExtendedForecastStub;
      ViewStub idLocationFavoriteExtendedForecastStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idLocationFavoriteExtendedForecastStub);
      if (idLocationFavoriteExtendedForecastStub == null) {
        break missingId;
      }

      id = R.id.item_location_favorite_header;
      // Kept as a plain View with no cast, because only the nested binding below uses it.
      View itemLocationFavoriteHeader = ViewBindings.findChildViewById(rootView, R.id.item_location_favorite_header);
      if (itemLocationFavoriteHeader == null) {
        break missingId;
      }
      // The header child is handed to the nested binding's bind, so an exception raised there
      // propagates out of this bind as well.
      ItemLocationFavoriteHeaderBinding binding_itemLocationFavoriteHeader = ItemLocationFavoriteHeaderBinding.bind(itemLocationFavoriteHeader);

      // The root needs no lookup. This is the first cast of rootView itself, so a root that is not
      // a LinearLayout fails here with ClassCastException.
      LinearLayout locationStubContainer = (LinearLayout) rootView;

      return new LayoutFavoriteTypeLocationBinding((LinearLayout) rootView, adView, adViewIWD,
          bannerHolder, idAddCurrentLocationToFavoriteStub, idLocationAlarmListContentContainerStub,
          idLocationFavoriteExtendedForecastStub, binding_itemLocationFavoriteHeader,
          locationStubContainer);
    }
    // The message uses the resource entry name, not the Java field name. A missing bannerHolder is
    // reported as …:id/banner_holder because id was set to R.id.banner_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
