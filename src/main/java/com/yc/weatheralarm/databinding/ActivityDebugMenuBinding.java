/*
 * Gives typed access to the views of the activity_debug_menu layout, so callers read fields
 * instead of calling findViewById. An instance is built only through inflate or bind. Inflate
 * turns the layout resource into a view tree and passes its root to bind. Bind looks up each
 * required child by id in a fixed order, then either returns an instance with every field filled
 * or throws, naming the first child it could not find. The binding keeps references into that view
 * tree and holds no other state.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * The class is final and its constructor is private, so bind is the only path to an instance, and
 * each public field is set exactly once to a view that bind found to be non-null.
 */
public final class ActivityDebugMenuBinding implements ViewBinding {
  /**
   * Root of the tree, a ScrollView. It is not looked up by id; it is the view passed to bind, and
   * it is exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView apiKey;

  @NonNull
  public final TextView clientId;

  @NonNull
  public final TextView currentPoiLocation;

  @NonNull
  public final TextView deviceID;

  @NonNull
  public final RecyclerView fullSizeRecyclerView;

  @NonNull
  public final TextView gpsCoordinates;

  /**
   * latitude and longitude are EditText rather than TextView, so callers get the editable-text API
   * on these two views.
   */
  @NonNull
  public final EditText latitude;

  @NonNull
  public final SwitchCompat lightningTestSwitch;

  @NonNull
  public final LinearLayout listParent;

  @NonNull
  public final LinearLayout locationCoordinatesWrapper;

  @NonNull
  public final SwitchCompat locationTestSwitch;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final SwitchCompat loggingSwitch;

  @NonNull
  public final EditText longitude;

  @NonNull
  public final SwitchCompat precipitationTestSwitch;

  @NonNull
  public final RecyclerView previewSizeRecyclerView;

  @NonNull
  public final Button refreshWidgetButton;

  @NonNull
  public final TextView shareDebugInfo;

  @NonNull
  public final RecyclerView thumbnailSizeRecyclerView;

  @NonNull
  public final TextView userID;

  /**
   * Only stores views that are already resolved and does no lookup of its own. It relies on bind
   * having checked each one for null before the call.
   */
  private ActivityDebugMenuBinding(@NonNull ScrollView rootView, @NonNull TextView apiKey,
      @NonNull TextView clientId, @NonNull TextView currentPoiLocation,
      @NonNull TextView deviceID, @NonNull RecyclerView fullSizeRecyclerView,
      @NonNull TextView gpsCoordinates, @NonNull EditText latitude,
      @NonNull SwitchCompat lightningTestSwitch, @NonNull LinearLayout listParent,
      @NonNull LinearLayout locationCoordinatesWrapper, @NonNull SwitchCompat locationTestSwitch,
      @NonNull RecyclerView locationsRecyclerView, @NonNull SwitchCompat loggingSwitch,
      @NonNull EditText longitude, @NonNull SwitchCompat precipitationTestSwitch,
      @NonNull RecyclerView previewSizeRecyclerView, @NonNull Button refreshWidgetButton,
      @NonNull TextView shareDebugInfo, @NonNull RecyclerView thumbnailSizeRecyclerView,
      @NonNull TextView userID) {
    this.rootView = rootView;
    this.apiKey = apiKey;
    this.clientId = clientId;
    this.currentPoiLocation = currentPoiLocation;
    this.deviceID = deviceID;
    this.fullSizeRecyclerView = fullSizeRecyclerView;
    this.gpsCoordinates = gpsCoordinates;
    this.latitude = latitude;
    this.lightningTestSwitch = lightningTestSwitch;
    this.listParent = listParent;
    this.locationCoordinatesWrapper = locationCoordinatesWrapper;
    this.locationTestSwitch = locationTestSwitch;
    this.locationsRecyclerView = locationsRecyclerView;
    this.loggingSwitch = loggingSwitch;
    this.longitude = longitude;
    this.precipitationTestSwitch = precipitationTestSwitch;
    this.previewSizeRecyclerView = previewSizeRecyclerView;
    this.refreshWidgetButton = refreshWidgetButton;
    this.shareDebugInfo = shareDebugInfo;
    this.thumbnailSizeRecyclerView = thumbnailSizeRecyclerView;
    this.userID = userID;
  }

  /**
   * Returns the same ScrollView on every call. Attaching it to a window or parent is up to the
   * caller, unless inflate already attached it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a parent and stays detached, so
   * the caller must attach it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it. With attachToRoot true the inflater would return the
    // parent instead, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_debug_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView and that contains all twenty ids below,
   * whether or not it came from inflate here.
   */
  @NonNull
  public static ActivityDebugMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves the labelled block via break, so the code after the block runs
    // only on failure. Lookups after the missing one are never attempted.
    missingId: {
      id = R.id.apiKey;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      TextView apiKey = ViewBindings.findChildViewById(rootView, R.id.apiKey);
      if (apiKey == null) {
        break missingId;
      }

      id = R.id.clientId;
      TextView clientId = ViewBindings.findChildViewById(rootView, R.id.clientId);
      if (clientId == null) {
        break missingId;
      }

      id = R.id.currentPoiLocation;
      TextView currentPoiLocation = ViewBindings.findChildViewById(rootView, R.id.currentPoiLocation);
      if (currentPoiLocation == null) {
        break missingId;
      }

      id = R.id.deviceID;
      TextView deviceID = ViewBindings.findChildViewById(rootView, R.id.deviceID);
      if (deviceID == null) {
        break missingId;
      }

      id = R.id.fullSizeRecyclerView;
      RecyclerView fullSizeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.fullSizeRecyclerView);
      if (fullSizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.gpsCoordinates;
      TextView gpsCoordinates = ViewBindings.findChildViewById(rootView, R.id.gpsCoordinates);
      if (gpsCoordinates == null) {
        break missingId;
      }

      id = R.id.latitude;
      EditText latitude = ViewBindings.findChildViewById(rootView, R.id.latitude);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.lightningTestSwitch;
      SwitchCompat lightningTestSwitch = ViewBindings.findChildViewById(rootView, R.id.lightningTestSwitch);
      if (lightningTestSwitch == null) {
        break missingId;
      }

      id = R.id.listParent;
      LinearLayout listParent = ViewBindings.findChildViewById(rootView, R.id.listParent);
      if (listParent == null) {
        break missingId;
      }

      // The resource id is spelled location_coordinates_wrapper while the field is
      // locationCoordinatesWrapper, so a search for one name will not find the other.
      id = R.id.location_coordinates_wrapper;
      LinearLayout locationCoordinatesWrapper = ViewBindings.findChildViewById(rootView, R.id.location_coordinates_wrapper);
      if (locationCoordinatesWrapper == null) {
        break missingId;
      }

      id = R.id.locationTestSwitch;
      SwitchCompat locationTestSwitch = ViewBindings.findChildViewById(rootView, R.id.locationTestSwitch);
      if (locationTestSwitch == null) {
        break missingId;
      }

      id = R.id.locationsRecyclerView;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.locationsRecyclerView);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loggingSwitch;
      SwitchCompat loggingSwitch = ViewBindings.findChildViewById(rootView, R.id.loggingSwitch);
      if (loggingSwitch == null) {
        break missingId;
      }

      id = R.id.longitude;
      EditText longitude = ViewBindings.findChildViewById(rootView, R.id.longitude);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.precipitationTestSwitch;
      SwitchCompat precipitationTestSwitch = ViewBindings.findChildViewById(rootView, R.id.precipitationTestSwitch);
      if (precipitationTestSwitch == null) {
        break missingId;
      }

      id = R.id.previewSizeRecyclerView;
      RecyclerView previewSizeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.previewSizeRecyclerView);
      if (previewSizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.refreshWidgetButton;
      Button refreshWidgetButton = ViewBindings.findChildViewById(rootView, R.id.refreshWidgetButton);
      if (refreshWidgetButton == null) {
        break missingId;
      }

      id = R.id.shareDebugInfo;
      TextView shareDebugInfo = ViewBindings.findChildViewById(rootView, R.id.shareDebugInfo);
      if (shareDebugInfo == null) {
        break missingId;
      }

      id = R.id.thumbnailSizeRecyclerView;
      RecyclerView thumbnailSizeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.thumbnailSizeRecyclerView);
      if (thumbnailSizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, R.id.userID);
      if (userID == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast to ScrollView comes last, so a
      // root of another type throws ClassCastException even though every child was found.
      return new ActivityDebugMenuBinding((ScrollView) rootView, apiKey, clientId,
          currentPoiLocation, deviceID, fullSizeRecyclerView, gpsCoordinates, latitude,
          lightningTestSwitch, listParent, locationCoordinatesWrapper, locationTestSwitch,
          locationsRecyclerView, loggingSwitch, longitude, precipitationTestSwitch,
          previewSizeRecyclerView, refreshWidgetButton, shareDebugInfo, thumbnailSizeRecyclerView,
          userID);
    }
    // getResourceName gives the package:type/entry form. For example, if apiKey is found but
    // clientId is missing, id is R.id.clientId and the message ends with id/clientId.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that guards a bind must catch that
    // type. A half-filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
