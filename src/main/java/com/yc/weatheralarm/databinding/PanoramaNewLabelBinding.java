/*
 * Binds the panorama_new_label layout, whose root must be a LinearLayoutCompat with a TextView
 * child under the id panoramaNewLabel. inflate builds the tree and delegates to bind. bind either
 * returns the binding or throws a NullPointerException that names the missing id.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class PanoramaNewLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView panoramaNewLabel;

  private PanoramaNewLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView panoramaNewLabel) {
    this.rootView = rootView;
    this.panoramaNewLabel = panoramaNewLabel;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PanoramaNewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanoramaNewLabelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // keeps the returned view the layout root; if attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.panorama_new_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanoramaNewLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panoramaNewLabel;
      // The lookup searches below rootView, not rootView itself; a view found under this id that
      // is not a TextView fails the cast with ClassCastException.
      TextView panoramaNewLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.panoramaNewLabel);
      if (panoramaNewLabel == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a missing label is reported before a
      // root of the wrong type.
      return new PanoramaNewLabelBinding((LinearLayoutCompat) rootView, panoramaNewLabel);
    }
    // Reached only through the break, when id still holds R.id.panoramaNewLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
