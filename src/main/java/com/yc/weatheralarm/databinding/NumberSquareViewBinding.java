/*
 * Binds the number_square_view layout: a ConstraintLayout root, also exposed as wrapper,
 * containing a TextView found under the id asv_lottie. inflate builds the layout and calls bind,
 * which requires that text view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

@SuppressWarnings("all")
public final class NumberSquareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this TextView type, so a view of another type under
   * asv_lottie fails that assignment with ClassCastException.
   */
  @NonNull
  public final TextView asvLottie;

  @NonNull
  public final ConstraintLayout wrapper;

  private NumberSquareViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView asvLottie,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.asvLottie = asvLottie;
    this.wrapper = wrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberSquareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberSquareViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachment is done by hand afterwards when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.number_square_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberSquareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asv_lottie;
      TextView asvLottie = ViewBindings.findChildViewById(rootView, id);
      if (asvLottie == null) {
        break missingId;
      }

      // Taken after the lookup, so a missing asv_lottie is reported before a wrong root type would
      // surface. wrapper and rootView are the same object.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new NumberSquareViewBinding((ConstraintLayout) rootView, asvLottie, wrapper);
    }
    // Reached only when asv_lottie is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
