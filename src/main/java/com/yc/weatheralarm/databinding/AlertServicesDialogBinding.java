package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;

/**
 * Binding for alert_services_dialog: the bell icon, two buttons, the title and the inner layout.
 */
public final class AlertServicesDialogBinding {
  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView idLocationTextItemTitle;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout subLayout;

  private AlertServicesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bellIcon, @NonNull Button btnCancel, @NonNull Button btnDone,
      @NonNull TextView idLocationTextItemTitle, @NonNull RelativeLayout subLayout) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.subLayout = subLayout;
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
  public static AlertServicesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertServicesDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The dialog layout is inflated detached; a dialog usually takes the root through getRoot
    // rather than a parent.
    View root = inflater.inflate(R.layout.alert_services_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertServicesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // All five views are required; the first absent one ends the block with its id kept in id.
      id = R.ViewIds.bellIcon;
      ImageView bellIcon = (ImageView) db_2.a(id, rootView);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.ViewIds.btnCancel;
      Button btnCancel = (Button) db_2.a(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.ViewIds.btnDone;
      Button btnDone = (Button) db_2.a(id, rootView);
      if (btnDone == null) {
        break missingId;
      }

      id = R.ViewIds.idLocationTextItemTitle;
      TextView idLocationTextItemTitle = (TextView) db_2.a(id, rootView);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      // subLayout is a separate RelativeLayout child, distinct from the root, so the layout must
      // give it its own id.
      id = R.ViewIds.subLayout;
      RelativeLayout subLayout = (RelativeLayout) db_2.a(id, rootView);
      if (subLayout == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or the cast throws.
      return new AlertServicesDialogBinding((RelativeLayout) rootView, bellIcon, btnCancel, btnDone,
          idLocationTextItemTitle, subLayout);
    }
    // The error names the missing view by resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
