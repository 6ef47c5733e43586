/*
 * Binds the alert_services_dialog layout: a RelativeLayout root with an icon, two buttons, a title
 * text and a nested RelativeLayout. Both inflate overloads inflate detached, optionally attach to
 * parent and pass the root to bind. bind resolves the five children by id in a fixed order. The
 * first child not found aborts binding with a NullPointerException naming that id; otherwise the
 * returned object keeps final references to all five views.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class AlertServicesDialogBinding implements ViewBinding {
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
    // Inflated without attaching so parent supplies layout params only. The explicit addView below
    // needs a non-null parent when attachToParent is true.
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
    // The lookup order is icon, cancel, done, title, then sub layout. When several ids are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.bellIcon;
      ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      TextView idLocationTextItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      // subLayout is looked up as a child by id, separately from the root, although both are
      // RelativeLayout.
      id = R.id.subLayout;
      RelativeLayout subLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AlertServicesDialogBinding((RelativeLayout) rootView, bellIcon, btnCancel, btnDone,
          idLocationTextItemTitle, subLayout);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
