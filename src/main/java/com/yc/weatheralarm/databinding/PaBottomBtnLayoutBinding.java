/*
 * Wraps the pa_bottom_btn_layout hierarchy, whose LinearLayout root holds a single AppCompatButton
 * exposed as paNextBtn. inflate builds it and calls bind, which throws if the button is missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

@SuppressWarnings("all")
public final class PaBottomBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton paNextBtn;

  /**
   * Private, so only bind can create an instance, and only after finding the button.
   */
  private PaBottomBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton paNextBtn) {
    this.rootView = rootView;
    this.paNextBtn = paNextBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaBottomBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaBottomBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines so parent only supplies layout params; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pa_bottom_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaBottomBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paNextBtn;
      AppCompatButton paNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (paNextBtn == null) {
        break missingId;
      }

      // The root cast happens only after the button is found; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new PaBottomBtnLayoutBinding((LinearLayout) rootView, paNextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
