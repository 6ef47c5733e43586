/*
 * Binds the item_aldet_tip_subtitle layout, a LinearLayout root with one required
 * ExtendedTextView, so callers reach the subtitle through a field instead of repeated findViewById
 * calls. Inflation always finishes in bind, which checks that this single child exists.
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

public final class ItemAldetTipSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView itemAldetTipSubtitle;

  private ItemAldetTipSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView itemAldetTipSubtitle) {
    this.rootView = rootView;
    this.itemAldetTipSubtitle = itemAldetTipSubtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAldetTipSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag leave the new view detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAldetTipSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aldet_tip_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAldetTipSubtitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_aldet_tip_subtitle;
      // The cast relies on the layout: a view with this id but of another class throws
      // ClassCastException instead of reaching the null check.
      ExtendedTextView itemAldetTipSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAldetTipSubtitle == null) {
        break missingId;
      }

      return new ItemAldetTipSubtitleBinding((LinearLayout) rootView, itemAldetTipSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws with the id's resource name instead of returning null, because every field
    // of the binding is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
