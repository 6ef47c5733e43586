/*
 * Gives typed access to the views of the fragment_event_detail layout: an app bar with a
 * collapsing toolbar, a scrolling content area, a web player and loading indicators. The inflate
 * overloads pass a freshly inflated root to bind. bind resolves each required child view in order
 * and throws on the first one absent. The root appears twice in the result, as the private field
 * behind getRoot and as the public coordinator field, which bind takes from the root itself rather
 * than from a lookup.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WaterStationForecastLayout;
import com.yc.weatheralarm.view.detailfloatingbutton.EventDetailFloatingLayout;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object that getRoot returns. bind sets it by casting the root, not by searching for
   * an ID.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final Toolbar eventToolbar;

  @NonNull
  public final ExtendedTextView idCollapseHeaderLocationNameBig;

  @NonNull
  public final FrameLayout idContentHolder;

  @NonNull
  public final NestedScrollView idEvenContentScrollContainer;

  @NonNull
  public final ExtendedTextView idEventDateHeader;

  @NonNull
  public final LinearLayout idEventFavoriteHeader;

  /**
   * A placeholder that is replaced when inflated. Once a ViewStub inflates, it removes itself from
   * its parent, so this field then refers to a detached view and the inflated content must be
   * reached another way.
   */
  @NonNull
  public final ViewStub idFavoriteEventStub;

  @NonNull
  public final EventDetailFloatingLayout idPoiFloatingMenu;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ProgressBar videoLoader;

  @NonNull
  public final WaterStationForecastLayout waterForecastLayout;

  @NonNull
  public final WebView webPlayer;

  @NonNull
  public final View webPlayerOverlayControls;

  private FragmentEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView eventImageView, @NonNull Toolbar eventToolbar,
      @NonNull ExtendedTextView idCollapseHeaderLocationNameBig,
      @NonNull FrameLayout idContentHolder,
      @NonNull NestedScrollView idEvenContentScrollContainer,
      @NonNull ExtendedTextView idEventDateHeader, @NonNull LinearLayout idEventFavoriteHeader,
      @NonNull ViewStub idFavoriteEventStub, @NonNull EventDetailFloatingLayout idPoiFloatingMenu,
      @NonNull ConstraintLayout loadingView, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ProgressBar videoLoader, @NonNull WaterStationForecastLayout waterForecastLayout,
      @NonNull WebView webPlayer, @NonNull View webPlayerOverlayControls) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.eventImageView = eventImageView;
    this.eventToolbar = eventToolbar;
    this.idCollapseHeaderLocationNameBig = idCollapseHeaderLocationNameBig;
    this.idContentHolder = idContentHolder;
    this.idEvenContentScrollContainer = idEvenContentScrollContainer;
    this.idEventDateHeader = idEventDateHeader;
    this.idEventFavoriteHeader = idEventFavoriteHeader;
    this.idFavoriteEventStub = idFavoriteEventStub;
    this.idPoiFloatingMenu = idPoiFloatingMenu;
    this.loadingView = loadingView;
    this.toolbarLayout = toolbarLayout;
    this.videoLoader = videoLoader;
    this.waterForecastLayout = waterForecastLayout;
    this.webPlayer = webPlayer;
    this.webPlayerOverlayControls = webPlayerOverlayControls;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so bind receives the layout root and not the parent. The parent
    // still supplies matching layout parameters when one is given.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // Requires a non-null parent when attachToParent is true. Otherwise addView throws after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Any break out of this block goes to the throw at the end, with id holding the last ID
    // searched for.
    missingId: {
      // The XML ID app_bar differs from the field name appBar. The error message uses the XML
      // form, so a missing app bar is reported as id/app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No lookup and no null check happen here. id still holds R.id.app_bar, and a root that is
      // not a CoordinatorLayout throws a ClassCastException at this line rather than the
      // missing-view exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.eventImageView;
      ImageView eventImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventToolbar;
      Toolbar eventToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
        break missingId;
      }

      // As with app_bar, a missing view is reported under its XML name
      // idCollapseHeader_LocationNameBig, not under the field name.
      id = R.id.idCollapseHeader_LocationNameBig;
      ExtendedTextView idCollapseHeaderLocationNameBig = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idCollapseHeaderLocationNameBig == null) {
        break missingId;
      }

      id = R.id.idContentHolder;
      FrameLayout idContentHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (idContentHolder == null) {
        break missingId;
      }

      id = R.id.idEvenContentScrollContainer;
      NestedScrollView idEvenContentScrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (idEvenContentScrollContainer == null) {
        break missingId;
      }

      id = R.id.idEventDateHeader;
      ExtendedTextView idEventDateHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idEventDateHeader == null) {
        break missingId;
      }

      id = R.id.idEventFavoriteHeader;
      LinearLayout idEventFavoriteHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idEventFavoriteHeader == null) {
        break missingId;
      }

      id = R.id.idFavoriteEventStub;
      // The found view must be a ViewStub for this cast to succeed. A view of any other type under
      // this ID raises a ClassCastException.
      ViewStub idFavoriteEventStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteEventStub == null) {
        break missingId;
      }

      id = R.id.idPoiFloatingMenu;
      EventDetailFloatingLayout idPoiFloatingMenu = (EventDetailFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPoiFloatingMenu == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ConstraintLayout loadingView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.videoLoader;
      ProgressBar videoLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.waterForecastLayout;
      WaterStationForecastLayout waterForecastLayout = (WaterStationForecastLayout) ViewBindings.findChildViewById(rootView, id);
      if (waterForecastLayout == null) {
        break missingId;
      }

      id = R.id.webPlayer;
      WebView webPlayer = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webPlayer == null) {
        break missingId;
      }

      id = R.id.webPlayer_overlay_controls;
      // Kept as a plain View, so any view type under this ID is accepted without a cast.
      View webPlayerOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (webPlayerOverlayControls == null) {
        break missingId;
      }

      // Reached only after every lookup passed. The argument order must match the constructor's
      // parameters, because coordinator and rootView are the same object and several arguments
      // share a type, so a swap would compile but wire the wrong view.
      return new FragmentEventDetailBinding((CoordinatorLayout) rootView, appBar, coordinator,
          eventImageView, eventToolbar, idCollapseHeaderLocationNameBig, idContentHolder,
          idEvenContentScrollContainer, idEventDateHeader, idEventFavoriteHeader,
          idFavoriteEventStub, idPoiFloatingMenu, loadingView, toolbarLayout, videoLoader,
          waterForecastLayout, webPlayer, webPlayerOverlayControls);
    }
    // Converts the numeric ID into its package:type/entry name. For example, a missing web player
    // gives a message ending in id/webPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a malformed layout when binding, instead of leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
