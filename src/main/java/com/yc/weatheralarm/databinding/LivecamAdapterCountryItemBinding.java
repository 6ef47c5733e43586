/*
 * Gives typed access to the livecam_adapter_country_item layout: a ConstraintLayout root with one
 * ExtendedTextView label. inflate builds the tree, and bind checks that the label exists before
 * wrapping both.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class LivecamAdapterCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedTextView tvCountryLabel;

  private LivecamAdapterCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView tvCountryLabel) {
    this.rootView = rootView;
    this.tvCountryLabel = tvCountryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivecamAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivecamAdapterCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly. Passing false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.livecam_adapter_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivecamAdapterCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the label is looked up. A missing label breaks out with id set to it, while a root of
      // another type fails at the ConstraintLayout cast instead.
      id = R.id.tvCountryLabel;
      ExtendedTextView tvCountryLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      return new LivecamAdapterCountryItemBinding((ConstraintLayout) rootView, tvCountryLabel);
    }
    // The message gives the label's full resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
