/*
 * Inflates or wraps the profile sponsor section layout and exposes its root and the sponsorLogos
 * container as typed fields. Both inflate overloads pass the new root to bind. bind looks up the
 * one required child and either builds the holder or throws with that child's resource name.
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

/**
 * Holds the views of the profile_sponsor_section layout: the container the sponsor logo sliders
 * are added to.
 */
public final class ProfileSponsorSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sponsorLogos;

  private ProfileSponsorSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sponsorLogos) {
    this.rootView = rootView;
    this.sponsorLogos = sponsorLogos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSponsorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSponsorSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take the root's layout params
    // from the parent without adding it; adding is done separately below.
    View root = inflater.inflate(R.layout.profile_sponsor_section, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSponsorSectionBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block to the throw below, so the constructor runs only
    // when the required view was found.
    missingId: {
      id = R.id.sponsorLogos;
      LinearLayout sponsorLogos = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogos == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ProfileSponsorSectionBinding((LinearLayout) rootView, sponsorLogos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
