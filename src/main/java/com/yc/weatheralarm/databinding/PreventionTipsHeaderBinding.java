/*
 * Binds the prevention tips header layout to typed fields. It has a LinearLayout root and one
 * required ExtendedTextView child. inflate builds the tree and passes the root to bind. bind finds
 * the header text view and throws a NullPointerException naming it if it is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PreventionTipsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView preventionTipsHeader;

  private PreventionTipsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView preventionTipsHeader) {
    this.rootView = rootView;
    this.preventionTipsHeader = preventionTipsHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreventionTipsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreventionTipsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prevention_tips_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreventionTipsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id is prevention_tips_header, while the field is named preventionTipsHeader;
      // the lookup must use the resource id.
      id = R.id.prevention_tips_header;
      ExtendedTextView preventionTipsHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.prevention_tips_header);
      if (preventionTipsHeader == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with any other root type throws
      // ClassCastException.
      return new PreventionTipsHeaderBinding((LinearLayout) rootView, preventionTipsHeader);
    }
    // With only one lookup, a break here always means the header text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
