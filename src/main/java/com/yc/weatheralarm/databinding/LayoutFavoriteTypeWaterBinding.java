/*
 * Binds a LinearLayout-rooted layout whose root also serves as the header and which contains one
 * ViewStub. inflate hands the freshly inflated tree to bind, which only has to find the stub. If
 * the stub is absent, bind throws with the stub's resource name instead of building a binding.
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

import com.yc.weatheralarm.R;

public final class LayoutFavoriteTypeWaterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; there is no separate header view to look up.
   */
  @NonNull
  public final LinearLayout idWaterFavoriteHeader;

  @NonNull
  public final ViewStub idWaterStationdataStub;

  private LayoutFavoriteTypeWaterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idWaterFavoriteHeader, @NonNull ViewStub idWaterStationdataStub) {
    this.rootView = rootView;
    this.idWaterFavoriteHeader = idWaterFavoriteHeader;
    this.idWaterStationdataStub = idWaterStationdataStub;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteTypeWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteTypeWaterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and attaching is done by addView below;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_favorite_type_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteTypeWaterBinding bind(@NonNull View rootView) {
    // The root view doubles as the header; only the stub has to be looked up.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      LinearLayout idWaterFavoriteHeader = (LinearLayout) rootView;

      id = R.id.idWaterStationdataStub;
      ViewStub idWaterStationdataStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idWaterStationdataStub);
      if (idWaterStationdataStub == null) {
        break missingId;
      }

      return new LayoutFavoriteTypeWaterBinding((LinearLayout) rootView, idWaterFavoriteHeader,
          idWaterStationdataStub);
    }
    // Reached only when the stub lookup broke out of the block, so id always holds
    // R.id.idWaterStationdataStub here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
