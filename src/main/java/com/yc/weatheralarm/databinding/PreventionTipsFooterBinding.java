/*
 * Binds the prevention tips footer layout to typed fields. inflate builds the tree and passes the
 * root to bind. bind requires emergencyNumbersButton and then reportDamageLayout beneath a
 * LinearLayout root. The first child missing makes bind throw a NullPointerException naming that
 * id.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class PreventionTipsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView emergencyNumbersButton;

  @NonNull
  public final LinearLayout reportDamageLayout;

  private PreventionTipsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView emergencyNumbersButton, @NonNull LinearLayout reportDamageLayout) {
    this.rootView = rootView;
    this.emergencyNumbersButton = emergencyNumbersButton;
    this.reportDamageLayout = reportDamageLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreventionTipsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreventionTipsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prevention_tips_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreventionTipsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emergencyNumbersButton;
      AppCompatTextView emergencyNumbersButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.emergencyNumbersButton);
      if (emergencyNumbersButton == null) {
        break missingId;
      }

      // Checked only once the emergency numbers button is found. If both children are missing, the
      // message names emergencyNumbersButton, because the block exits at the first null.
      id = R.id.reportDamageLayout;
      LinearLayout reportDamageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.reportDamageLayout);
      if (reportDamageLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PreventionTipsFooterBinding((LinearLayout) rootView, emergencyNumbersButton,
          reportDamageLayout);
    }
    // id still holds the failing lookup, and its full resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
