/*
 * Binds the info_adapter_title_item layout, a LinearLayout root holding one required
 * ExtendedTextView, to typed fields. Both inflate overloads end in bind, which looks the text view
 * up once. Callers get either a binding with the field set or an exception.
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

public final class InfoAdapterTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView infoTitleTextView;

  private InfoAdapterTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView infoTitleTextView) {
    this.rootView = rootView;
    this.infoTitleTextView = infoTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAdapterTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAdapterTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters, and attaching happens separately
    // below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.info_adapter_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAdapterTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.infoTitleTextView;
      ExtendedTextView infoTitleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      return new InfoAdapterTitleItemBinding((LinearLayout) rootView, infoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
