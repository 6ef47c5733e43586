/*
 * Binds the header_tips layout, a LinearLayout root with three text views. inflate creates the
 * view tree without attaching it and passes its root to bind. bind resolves idTitleDesc,
 * idTitleDesc2 and text1Header in that order. If any is absent, the ID of the first one not found
 * is turned into its resource name and thrown in a NullPointerException.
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

public final class HeaderTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView idTitleDesc;

  @NonNull
  public final ExtendedTextView idTitleDesc2;

  @NonNull
  public final ExtendedTextView text1Header;

  /**
   * Private: only bind builds instances, once all three views are known to exist.
   */
  private HeaderTipsBinding(@NonNull LinearLayout rootView, @NonNull ExtendedTextView idTitleDesc,
      @NonNull ExtendedTextView idTitleDesc2, @NonNull ExtendedTextView text1Header) {
    this.rootView = rootView;
    this.idTitleDesc = idTitleDesc;
    this.idTitleDesc2 = idTitleDesc2;
    this.text1Header = text1Header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTipsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_tips, parent, false);
    if (attachToParent) {
      // Attachment happens only here, never inside the inflater, and parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTipsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, which is how the code after the block knows which
    // view was missing.
    missingId: {
      id = R.id.idTitleDesc;
      ExtendedTextView idTitleDesc = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTitleDesc == null) {
        break missingId;
      }

      id = R.id.idTitleDesc2;
      ExtendedTextView idTitleDesc2 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTitleDesc2 == null) {
        break missingId;
      }

      id = R.id.text1Header;
      ExtendedTextView text1Header = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1Header == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new HeaderTipsBinding((LinearLayout) rootView, idTitleDesc, idTitleDesc2,
          text1Header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
