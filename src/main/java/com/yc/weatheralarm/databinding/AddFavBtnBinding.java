/*
 * Binds the add-favourite button layout, a LinearLayout root with one required text child. inflate
 * builds R.layout.add_fav_btn and forwards the root to bind. bind finds the text view by id and
 * throws a NullPointerException naming it when the view is missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AddFavBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView idWidgetBtnText;

  private AddFavBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView idWidgetBtnText) {
    this.rootView = rootView;
    this.idWidgetBtnText = idWidgetBtnText;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AddFavBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFavBtnBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by addView rather than by the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.add_fav_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFavBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idWidgetBtnText;
      ExtendedTextView idWidgetBtnText = ViewBindings.findChildViewById(rootView, id);
      if (idWidgetBtnText == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookup, so a missing text view is reported before a
      // wrong root type would be.
      return new AddFavBtnBinding((LinearLayout) rootView, idWidgetBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
