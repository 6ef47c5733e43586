/*
 * Binds the alarm list layout: a RelativeLayout root with a cancel button, an AlarmListBuilder
 * list view and a title text view. inflate creates R.layout.alarm_list_map and passes the root to
 * bind. bind checks the three children in that order and throws a NullPointerException with the
 * resource name of the first one missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.helpers.AlarmListBuilder;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AlarmListMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Found by id like the other children; the generic lookup is checked against AlarmListBuilder on
   * assignment.
   */
  @NonNull
  public final AlarmListBuilder idAlarmFavoriteListView;

  @NonNull
  public final ExtendedTextView idAlarmTitle;

  private AlarmListMapBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull AlarmListBuilder idAlarmFavoriteListView, @NonNull ExtendedTextView idAlarmTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.idAlarmFavoriteListView = idAlarmFavoriteListView;
    this.idAlarmTitle = idAlarmTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmListMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmListMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added explicitly below, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.alarm_list_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmListMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is btn_cancel, while the field name drops the underscore, so a layout edit
      // must keep R.id.btn_cancel for this lookup to succeed.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.idAlarmFavoriteListView;
      AlarmListBuilder idAlarmFavoriteListView = ViewBindings.findChildViewById(rootView, id);
      if (idAlarmFavoriteListView == null) {
        break missingId;
      }

      id = R.id.idAlarmTitle;
      ExtendedTextView idAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAlarmTitle == null) {
        break missingId;
      }

      return new AlarmListMapBinding((RelativeLayout) rootView, btnCancel, idAlarmFavoriteListView,
          idAlarmTitle);
    }
    // Reached only by a break; if the button and title are both missing, the message names
    // btn_cancel because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
