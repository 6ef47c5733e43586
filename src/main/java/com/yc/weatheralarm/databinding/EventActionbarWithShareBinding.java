/*
 * Wraps an action bar layout with a ConstraintLayout root and a single ImageView, shareButton.
 * inflate builds the tree and passes it to bind, which needs only one lookup and so checks it
 * directly instead of in a labeled block.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class EventActionbarWithShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareButton;

  private EventActionbarWithShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventActionbarWithShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventActionbarWithShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; otherwise the parent only shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.event_actionbar_with_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventActionbarWithShareBinding bind(@NonNull View rootView) {
    int id = R.id.shareButton;
    // The search covers rootView's descendants only; a null result leads to a NullPointerException
    // naming package:id/shareButton.
    ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (shareButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EventActionbarWithShareBinding((ConstraintLayout) rootView, shareButton);
  }
}
