/*
 * Binds the edit-profile layout, finding eighteen child views by ID and keeping them in final
 * fields under a LinearLayout root. These are the text fields and their error labels, the overlay
 * and progress overlay, the residency rows with their yes and no images, and the texts and links
 * around them. bind checks them in alphabetical field order and throws a NullPointerException
 * naming the first one missing; both inflate overloads end in bind. The constructor is private, so
 * every instance has all eighteen views set.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the edit_profile layout: name and email fields with their error labels,
 * the Swiss residency yes/no choice, the save button and the two links below it.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * emailInput is a LinearLayout, not the email EditText; the text field itself is etEmailAddress.
   */
  @NonNull
  public final LinearLayout emailInput;

  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final View overlay;

  /**
   * progressOverlay is a FrameLayout, separate from the plain overlay view above.
   */
  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final Button saveButton;

  /**
   * The yes and no choices each have a LinearLayout row and an ImageView, four fields in all.
   */
  @NonNull
  public final ImageView swissNoButton;

  @NonNull
  public final LinearLayout swissResidencyNo;

  @NonNull
  public final LinearLayout swissResidencyYes;

  @NonNull
  public final ImageView swissYesButton;

  @NonNull
  public final TextView tvEmailAddressErrorLabel;

  @NonNull
  public final TextView tvNameErrorLabel;

  @NonNull
  public final TextView tvPrimaryLink;

  @NonNull
  public final TextView tvResidency;

  @NonNull
  public final TextView tvSecondaryLink;

  @NonNull
  public final TextView tvSurnameErrorLabel;

  /**
   * tvSwissResidencyNo is the only text field tied to one residency row; the yes row has no
   * matching text field.
   */
  @NonNull
  public final TextView tvSwissResidencyNo;

  /**
   * Parameters follow the alphabetical field order. Seven of them are TextViews, so two swapped
   * TextView arguments would still compile. Only bind calls this constructor.
   */
  private EditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emailInput,
      @NonNull EditText etEmailAddress, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull View overlay, @NonNull FrameLayout progressOverlay, @NonNull Button saveButton,
      @NonNull ImageView swissNoButton, @NonNull LinearLayout swissResidencyNo,
      @NonNull LinearLayout swissResidencyYes, @NonNull ImageView swissYesButton,
      @NonNull TextView tvEmailAddressErrorLabel, @NonNull TextView tvNameErrorLabel,
      @NonNull TextView tvPrimaryLink, @NonNull TextView tvResidency,
      @NonNull TextView tvSecondaryLink, @NonNull TextView tvSurnameErrorLabel,
      @NonNull TextView tvSwissResidencyNo) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.etEmailAddress = etEmailAddress;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.overlay = overlay;
    this.progressOverlay = progressOverlay;
    this.saveButton = saveButton;
    this.swissNoButton = swissNoButton;
    this.swissResidencyNo = swissResidencyNo;
    this.swissResidencyYes = swissResidencyYes;
    this.swissYesButton = swissYesButton;
    this.tvEmailAddressErrorLabel = tvEmailAddressErrorLabel;
    this.tvNameErrorLabel = tvNameErrorLabel;
    this.tvPrimaryLink = tvPrimaryLink;
    this.tvResidency = tvResidency;
    this.tvSecondaryLink = tvSecondaryLink;
    this.tvSurnameErrorLabel = tvSurnameErrorLabel;
    this.tvSwissResidencyNo = tvSwissResidencyNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches. addView below does so on request, so bind always receives the
    // LinearLayout root and not parent.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups run in field order, so when two views are absent the message names the earlier one;
    // etFirstName, for example, is reported before saveButton.
    missingId: {
      // Fetched as a LinearLayout. If a different view class uses this ID, the assignment throws
      // ClassCastException instead of breaking out.
      id = R.id.emailInput;
      LinearLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etEmailAddress;
      EditText etEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class with this ID in the layout satisfies the
      // lookup.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The four residency lookups start here: the no image, the no row, the yes row, then the yes
      // image.
      id = R.id.swissNoButton;
      ImageView swissNoButton = ViewBindings.findChildViewById(rootView, id);
      if (swissNoButton == null) {
        break missingId;
      }

      id = R.id.swissResidencyNo;
      LinearLayout swissResidencyNo = ViewBindings.findChildViewById(rootView, id);
      if (swissResidencyNo == null) {
        break missingId;
      }

      id = R.id.swissResidencyYes;
      LinearLayout swissResidencyYes = ViewBindings.findChildViewById(rootView, id);
      if (swissResidencyYes == null) {
        break missingId;
      }

      id = R.id.swissYesButton;
      ImageView swissYesButton = ViewBindings.findChildViewById(rootView, id);
      if (swissYesButton == null) {
        break missingId;
      }

      id = R.id.tvEmailAddressErrorLabel;
      TextView tvEmailAddressErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddressErrorLabel == null) {
        break missingId;
      }

      id = R.id.tvNameErrorLabel;
      TextView tvNameErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameErrorLabel == null) {
        break missingId;
      }

      // The two link texts are found separately, and the tvResidency lookup sits between them
      // because of the sorted order.
      id = R.id.tvPrimaryLink;
      TextView tvPrimaryLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryLink == null) {
        break missingId;
      }

      id = R.id.tvResidency;
      TextView tvResidency = ViewBindings.findChildViewById(rootView, id);
      if (tvResidency == null) {
        break missingId;
      }

      id = R.id.tvSecondaryLink;
      TextView tvSecondaryLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryLink == null) {
        break missingId;
      }

      id = R.id.tvSurnameErrorLabel;
      TextView tvSurnameErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSurnameErrorLabel == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all eighteen views are present and the return below runs.
      id = R.id.tvSwissResidencyNo;
      TextView tvSwissResidencyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSwissResidencyNo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new EditProfileBinding((LinearLayout) rootView, emailInput, etEmailAddress,
          etFirstName, etLastName, overlay, progressOverlay, saveButton, swissNoButton,
          swissResidencyNo, swissResidencyYes, swissYesButton, tvEmailAddressErrorLabel,
          tvNameErrorLabel, tvPrimaryLink, tvResidency, tvSecondaryLink, tvSurnameErrorLabel,
          tvSwissResidencyNo);
    }
    // Reached only through a break; a missing save button, for example, gives a message ending in
    // id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
