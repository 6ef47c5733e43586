/*
 * Binds the profile screen's view tree, which includes two nested sections that get their own
 * binding objects. It offers the same inflate, bind and getRoot entry points as the other
 * bindings. bind runs nineteen lookups in a fixed order. The reportHolder and sponsorSection views
 * are passed on to ProfileReportHolderBinding.bind and ProfileSponsorSectionBinding.bind, and the
 * resulting binding objects are stored instead of the raw views. Several fields have names unlike
 * their layout IDs, so code that reacts to a view by its ID must use the ID looked up in bind, not
 * the field name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.jalterix.profile.view.ProgressChart;
import ch.jalterix.profile.view.SmallProgressChart;
import com.yc.weatheralarm.R;

/**
 * Holds the views of the fragment_profile layout. The clickable views carry the ids that
 * ProfileClickListener2 dispatches on (profile_residence_photo_container, profile_username,
 * profile_username_container, profile_completeness_container, profile_residency_container,
 * logoff_button).
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomHolder;

  /**
   * Filled from the view with ID logoff_button.
   */
  @NonNull
  public final TextView bottomLinkText;

  /**
   * Filled from profile_completeness_container, which must be a Button in the layout. Otherwise
   * the generic lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button completionButton;

  @NonNull
  public final ProgressBar completionProgress;

  /**
   * Filled from profile_username, an ImageView despite that ID.
   */
  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView emailText;

  /**
   * Filled from profile_username_container.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout houseContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from profile_residence_photo_container.
   */
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressChart progressChart;

  /**
   * A nested binding built from the reportHolder view, giving direct access to that section's
   * insurance text, report button and sponsor logos without a second lookup.
   */
  @NonNull
  public final ProfileReportHolderBinding reportHolder;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final View residencyDivider;

  /**
   * Filled from profile_residency_container.
   */
  @NonNull
  public final LinearLayout residencyLayout;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final SmallProgressChart smallProgressChart;

  /**
   * A nested binding built in bind from the sponsorSection view.
   */
  @NonNull
  public final ProfileSponsorSectionBinding sponsorSection;

  /**
   * Private. It receives the two nested sections as bindings that bind has already built, not as
   * raw views.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomHolder,
      @NonNull TextView bottomLinkText, @NonNull Button completionButton,
      @NonNull ProgressBar completionProgress, @NonNull ImageView editButton,
      @NonNull TextView emailText, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout houseContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView nameText, @NonNull ImageView profileImage,
      @NonNull ProgressChart progressChart, @NonNull ProfileReportHolderBinding reportHolder,
      @NonNull LinearLayout reportLayout, @NonNull View residencyDivider,
      @NonNull LinearLayout residencyLayout, @NonNull ImageView settingsButton,
      @NonNull SmallProgressChart smallProgressChart,
      @NonNull ProfileSponsorSectionBinding sponsorSection) {
    this.rootView = rootView;
    this.bottomHolder = bottomHolder;
    this.bottomLinkText = bottomLinkText;
    this.completionButton = completionButton;
    this.completionProgress = completionProgress;
    this.editButton = editButton;
    this.emailText = emailText;
    this.headerLayout = headerLayout;
    this.houseContainer = houseContainer;
    this.loadingIndicator = loadingIndicator;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.progressChart = progressChart;
    this.reportHolder = reportHolder;
    this.reportLayout = reportLayout;
    this.residencyDivider = residencyDivider;
    this.residencyLayout = residencyLayout;
    this.settingsButton = settingsButton;
    this.smallProgressChart = smallProgressChart;
    this.sponsorSection = sponsorSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The first null lookup breaks out to the throw at the end, with id still naming the view that
    // was not found.
    missingId: {
      // The lookup order decides which ID is reported. If both bottomHolder and nameText are
      // absent, only bottomHolder is named, because the break happens at the first null.
      id = R.id.bottomHolder;
      LinearLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolder == null) {
        break missingId;
      }

      id = R.id.logoff_button;
      TextView bottomLinkText = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinkText == null) {
        break missingId;
      }

      id = R.id.profile_completeness_container;
      Button completionButton = ViewBindings.findChildViewById(rootView, id);
      if (completionButton == null) {
        break missingId;
      }

      id = R.id.completionProgress;
      ProgressBar completionProgress = ViewBindings.findChildViewById(rootView, id);
      if (completionProgress == null) {
        break missingId;
      }

      id = R.id.profile_username;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.profile_username_container;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.houseContainer;
      LinearLayout houseContainer = ViewBindings.findChildViewById(rootView, id);
      if (houseContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_residence_photo_container;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressChart;
      ProgressChart progressChart = ViewBindings.findChildViewById(rootView, id);
      if (progressChart == null) {
        break missingId;
      }

      id = R.id.reportHolder;
      // Kept as a plain View here. Its type is checked only inside
      // ProfileReportHolderBinding.bind, which casts it to LinearLayout.
      View reportHolder = ViewBindings.findChildViewById(rootView, id);
      if (reportHolder == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups. If the report section lacks, say, insuranceText,
      // the exception comes from ProfileReportHolderBinding.bind and names that inner ID, even
      // when outer views such as reportLayout are also absent.
      ProfileReportHolderBinding binding_reportHolder = ProfileReportHolderBinding.bind(reportHolder);

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.residencyDivider;
      // A plain View, so any view type carrying the residencyDivider ID is accepted.
      View residencyDivider = ViewBindings.findChildViewById(rootView, id);
      if (residencyDivider == null) {
        break missingId;
      }

      id = R.id.profile_residency_container;
      LinearLayout residencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (residencyLayout == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.smallProgressChart;
      SmallProgressChart smallProgressChart = ViewBindings.findChildViewById(rootView, id);
      if (smallProgressChart == null) {
        break missingId;
      }

      id = R.id.sponsorSection;
      View sponsorSection = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSection == null) {
        break missingId;
      }
      // Same nesting for the sponsor section. Any exception from ProfileSponsorSectionBinding.bind
      // propagates out of this method directly.
      ProfileSponsorSectionBinding binding_sponsorSection = ProfileSponsorSectionBinding.bind(sponsorSection);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentProfileBinding((LinearLayout) rootView, bottomHolder, bottomLinkText,
          completionButton, completionProgress, editButton, emailText, headerLayout, houseContainer,
          loadingIndicator, nameText, profileImage, progressChart, binding_reportHolder,
          reportLayout, residencyDivider, residencyLayout, settingsButton, smallProgressChart,
          binding_sponsorSection);
    }
    // id holds the last ID tried. For example, if the first sixteen lookups succeed and the
    // seventeenth returns null, id is R.id.settingsButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
