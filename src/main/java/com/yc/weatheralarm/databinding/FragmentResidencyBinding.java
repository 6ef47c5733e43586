/*
 * Binds the residency address form screen, whose root is a FrameLayout. The two inflate overloads
 * read the layout and pass its root to bind. bind finds twelve descendant views in a fixed order,
 * then either constructs the binding or throws, naming the first one it could not find. getRoot
 * then hands the FrameLayout to the hosting code. No nested bindings are involved, so every field
 * is a direct view reference fixed for the binding's lifetime.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the fragment_residency layout: the residency address form (name, street,
 * zip and city, main residency row) with its next button and the full screen progress bar.
 */
public final class FragmentResidencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar biFullscreenProgressBar;

  /**
   * Despite its name, this is a FrameLayout. The view with ID bottomButton must have that type, or
   * bind fails with ClassCastException. The clickable Button is btnNext.
   */
  @NonNull
  public final FrameLayout bottomButton;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etLocationStreetName;

  @NonNull
  public final EditText etResidencyName;

  /**
   * The container of the main residency row, with tvMainResidency as its text.
   */
  @NonNull
  public final LinearLayout llMainResidency;

  /**
   * An ImageView, so any click handling is attached to an image rather than a Button.
   */
  @NonNull
  public final ImageView locateMeButton;

  @NonNull
  public final TextView tvMainResidency;

  @NonNull
  public final TextView tvOpenResidencies;

  @NonNull
  public final TextView tvResidencyNameErrorLabel;

  @NonNull
  public final TextView tvZipErrorLabel;

  @NonNull
  public final TextView tvcityCode;

  /**
   * Private, so instances come only from bind, after all twelve views have been found.
   */
  private FragmentResidencyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar biFullscreenProgressBar, @NonNull FrameLayout bottomButton,
      @NonNull Button btnNext, @NonNull EditText etLocationStreetName,
      @NonNull EditText etResidencyName, @NonNull LinearLayout llMainResidency,
      @NonNull ImageView locateMeButton, @NonNull TextView tvMainResidency,
      @NonNull TextView tvOpenResidencies, @NonNull TextView tvResidencyNameErrorLabel,
      @NonNull TextView tvZipErrorLabel, @NonNull TextView tvcityCode) {
    this.rootView = rootView;
    this.biFullscreenProgressBar = biFullscreenProgressBar;
    this.bottomButton = bottomButton;
    this.btnNext = btnNext;
    this.etLocationStreetName = etLocationStreetName;
    this.etResidencyName = etResidencyName;
    this.llMainResidency = llMainResidency;
    this.locateMeButton = locateMeButton;
    this.tvMainResidency = tvMainResidency;
    this.tvOpenResidencies = tvOpenResidencies;
    this.tvResidencyNameErrorLabel = tvResidencyNameErrorLabel;
    this.tvZipErrorLabel = tvZipErrorLabel;
    this.tvcityCode = tvcityCode;
  }

  /**
   * Returns the FrameLayout type, which the ViewBinding interface allows as a covariant return
   * type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. Passing parent still gives the root layout parameters that suit
    // that parent.
    View root = inflater.inflate(R.layout.fragment_residency, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidencyBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The first null lookup breaks out to the throw at the end, and id still names that view.
    missingId: {
      // The progress bar is checked first. If the root is handed a layout with none of these
      // children, the message names biFullscreenProgressBar.
      id = R.id.biFullscreenProgressBar;
      ProgressBar biFullscreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (biFullscreenProgressBar == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      // The generic lookup checks the type only at this assignment. A view with this ID but
      // another type throws ClassCastException instead of reaching the missing-ID message.
      FrameLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etLocationStreetName;
      EditText etLocationStreetName = ViewBindings.findChildViewById(rootView, id);
      if (etLocationStreetName == null) {
        break missingId;
      }

      id = R.id.etResidencyName;
      EditText etResidencyName = ViewBindings.findChildViewById(rootView, id);
      if (etResidencyName == null) {
        break missingId;
      }

      id = R.id.llMainResidency;
      LinearLayout llMainResidency = ViewBindings.findChildViewById(rootView, id);
      if (llMainResidency == null) {
        break missingId;
      }

      id = R.id.locateMeButton;
      ImageView locateMeButton = ViewBindings.findChildViewById(rootView, id);
      if (locateMeButton == null) {
        break missingId;
      }

      id = R.id.tvMainResidency;
      TextView tvMainResidency = ViewBindings.findChildViewById(rootView, id);
      if (tvMainResidency == null) {
        break missingId;
      }

      id = R.id.tvOpenResidencies;
      TextView tvOpenResidencies = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenResidencies == null) {
        break missingId;
      }

      id = R.id.tvResidencyNameErrorLabel;
      TextView tvResidencyNameErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResidencyNameErrorLabel == null) {
        break missingId;
      }

      id = R.id.tvZipErrorLabel;
      TextView tvZipErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvZipErrorLabel == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all twelve views were found.
      id = R.id.tvcityCode;
      TextView tvcityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvcityCode == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentResidencyBinding((FrameLayout) rootView, biFullscreenProgressBar,
          bottomButton, btnNext, etLocationStreetName, etResidencyName, llMainResidency,
          locateMeButton, tvMainResidency, tvOpenResidencies, tvResidencyNameErrorLabel,
          tvZipErrorLabel, tvcityCode);
    }
    // Example: if only tvZipErrorLabel is absent, the first ten lookups succeed, id is
    // R.id.tvZipErrorLabel, and tvcityCode is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
