/*
 * Binds the views of the alarm-details layout to typed, final fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each required child ID in a fixed order and casts it to its expected class. Only when
 * all of them are present does it build an instance through the private constructor; otherwise it
 * throws, naming the first ID it could not find. The root must be a SwipeRefreshLayout, and an
 * instance holds nothing but view references that never change after construction.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.AlarmVideoWrapperLayout;
import com.yc.weatheralarm.view.DividerView;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WhiteShareButton;
import com.yc.weatheralarm.view.common.ExtendedScrollView;


/**
 * Holds one final reference per view ID of the layout, plus the root. Every reference is checked
 * for null before the constructor runs, so a live instance never exposes a missing view.
 */
public final class FragmentAlarmDetailsBinding implements ViewBinding {
  /**
   * Private root of the hierarchy, exposed through getRoot. bind passes the same object here as it
   * passes for idSwipeContainer, so both fields always refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Ad Manager banner view from the Google Mobile Ads library. This class only stores the
   * reference and never loads or configures an ad.
   */
  @NonNull
  public final AdManagerAdView alarmAdView;

  @NonNull
  public final LinearLayout alarmLayout;

  @NonNull
  public final ExtendedTextView alarmWarningsExplanation;

  @NonNull
  public final ConstraintLayout alarmWarningsExplanationContainer;

  /**
   * A ConstraintLayout guideline is an invisible positioning helper that other views constrain to.
   * Holding it here lets code read or change its position at runtime.
   */
  @NonNull
  public final Guideline alarmWarningsGuidline;

  @NonNull
  public final Guideline aldetContentOffsetGuide;

  /**
   * Typed as plain View because bind applies no cast to it, so a view of any class carrying this
   * ID is accepted.
   */
  @NonNull
  public final View aldetDetailDivider;

  @NonNull
  public final View aldetDetailDivider2;

  @NonNull
  public final View aldetDetailDivider3;

  @NonNull
  public final ExtendedTextView aldetLevel;

  /**
   * aldetLevel and aldetLevel1 through aldetLevel4 are five separate references, each resolved by
   * its own ID. No array groups them, so code that walks them as a sequence must list them itself.
   */
  @NonNull
  public final ExtendedTextView aldetLevel1;

  @NonNull
  public final ExtendedTextView aldetLevel2;

  @NonNull
  public final ExtendedTextView aldetLevel3;

  @NonNull
  public final ExtendedTextView aldetLevel4;

  @NonNull
  public final View aldetLevelDivider;

  @NonNull
  public final ImageView aldetLevelIcon;

  @NonNull
  public final LinearLayout aldetLevelsContainer;

  @NonNull
  public final ExtendedTextView aldetLocation;

  @NonNull
  public final View aldetLocationDivider;

  /**
   * Lottie animation view. bind neither sets nor starts an animation on it.
   */
  @NonNull
  public final LottieAnimationView aldetLottie;

  @NonNull
  public final ExtendedTextView aldetMoreTips;

  @NonNull
  public final WhiteShareButton aldetShareButton;

  @NonNull
  public final LinearLayout aldetSponsorContainer;

  @NonNull
  public final ImageView aldetSponsorIcon;

  @NonNull
  public final ExtendedTextView aldetSponsorLabel;

  @NonNull
  public final View aldetTimeDivider;

  @NonNull
  public final ExtendedTextView aldetTimeEnd;

  @NonNull
  public final ExtendedTextView aldetTimeStart;

  @NonNull
  public final ExtendedTextView aldetTip;

  @NonNull
  public final LinearLayout aldetTipsContainer;

  @NonNull
  public final ExtendedTextView aldetTitle;

  @NonNull
  public final View aldetVideosDivider;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final ExtendedTextView detailLayout;

  @NonNull
  public final FrameLayout expandedVideoFrame;

  /**
   * Not found by ID: bind casts the root itself to fill this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout idSwipeContainer;

  @NonNull
  public final DividerView levelDividerView;

  @NonNull
  public final ImageView lightingIcon;

  @NonNull
  public final ExtendedTextView lightingRadarLayout;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ImageView precipitationIcon;

  /**
   * ConstraintLayout Group. Setting its visibility applies to every view it references, so a
   * visibility set on one of those views alone can be overridden when the group's visibility
   * changes.
   */
  @NonNull
  public final Group precipitationLightingMaps;

  @NonNull
  public final ExtendedTextView precipitationRadarLayout;

  @NonNull
  public final LinearLayout preventionTipsContainer;

  @NonNull
  public final ExtendedScrollView scrollView;

  @NonNull
  public final ImageView thresholdImageView;

  /**
   * Project view type. Its children and behaviour come from its own class, not from this binding.
   */
  @NonNull
  public final AlarmVideoWrapperLayout videosContainer;

  private FragmentAlarmDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AdManagerAdView alarmAdView, @NonNull LinearLayout alarmLayout,
      @NonNull ExtendedTextView alarmWarningsExplanation,
      @NonNull ConstraintLayout alarmWarningsExplanationContainer,
      @NonNull Guideline alarmWarningsGuidline, @NonNull Guideline aldetContentOffsetGuide,
      @NonNull View aldetDetailDivider, @NonNull View aldetDetailDivider2,
      @NonNull View aldetDetailDivider3, @NonNull ExtendedTextView aldetLevel,
      @NonNull ExtendedTextView aldetLevel1, @NonNull ExtendedTextView aldetLevel2,
      @NonNull ExtendedTextView aldetLevel3, @NonNull ExtendedTextView aldetLevel4,
      @NonNull View aldetLevelDivider, @NonNull ImageView aldetLevelIcon,
      @NonNull LinearLayout aldetLevelsContainer, @NonNull ExtendedTextView aldetLocation,
      @NonNull View aldetLocationDivider, @NonNull LottieAnimationView aldetLottie,
      @NonNull ExtendedTextView aldetMoreTips, @NonNull WhiteShareButton aldetShareButton,
      @NonNull LinearLayout aldetSponsorContainer, @NonNull ImageView aldetSponsorIcon,
      @NonNull ExtendedTextView aldetSponsorLabel, @NonNull View aldetTimeDivider,
      @NonNull ExtendedTextView aldetTimeEnd, @NonNull ExtendedTextView aldetTimeStart,
      @NonNull ExtendedTextView aldetTip, @NonNull LinearLayout aldetTipsContainer,
      @NonNull ExtendedTextView aldetTitle, @NonNull View aldetVideosDivider,
      @NonNull LinearLayout contentHolder, @NonNull ImageView detailIcon,
      @NonNull ExtendedTextView detailLayout, @NonNull FrameLayout expandedVideoFrame,
      @NonNull SwipeRefreshLayout idSwipeContainer, @NonNull DividerView levelDividerView,
      @NonNull ImageView lightingIcon, @NonNull ExtendedTextView lightingRadarLayout,
      @NonNull ImageView nextImageView, @NonNull ImageView precipitationIcon,
      @NonNull Group precipitationLightingMaps,
      @NonNull ExtendedTextView precipitationRadarLayout,
      @NonNull LinearLayout preventionTipsContainer, @NonNull ExtendedScrollView scrollView,
      @NonNull ImageView thresholdImageView, @NonNull AlarmVideoWrapperLayout videosContainer) {
    this.rootView = rootView;
    this.alarmAdView = alarmAdView;
    this.alarmLayout = alarmLayout;
    this.alarmWarningsExplanation = alarmWarningsExplanation;
    this.alarmWarningsExplanationContainer = alarmWarningsExplanationContainer;
    this.alarmWarningsGuidline = alarmWarningsGuidline;
    this.aldetContentOffsetGuide = aldetContentOffsetGuide;
    this.aldetDetailDivider = aldetDetailDivider;
    this.aldetDetailDivider2 = aldetDetailDivider2;
    this.aldetDetailDivider3 = aldetDetailDivider3;
    this.aldetLevel = aldetLevel;
    this.aldetLevel1 = aldetLevel1;
    this.aldetLevel2 = aldetLevel2;
    this.aldetLevel3 = aldetLevel3;
    this.aldetLevel4 = aldetLevel4;
    this.aldetLevelDivider = aldetLevelDivider;
    this.aldetLevelIcon = aldetLevelIcon;
    this.aldetLevelsContainer = aldetLevelsContainer;
    this.aldetLocation = aldetLocation;
    this.aldetLocationDivider = aldetLocationDivider;
    this.aldetLottie = aldetLottie;
    this.aldetMoreTips = aldetMoreTips;
    this.aldetShareButton = aldetShareButton;
    this.aldetSponsorContainer = aldetSponsorContainer;
    this.aldetSponsorIcon = aldetSponsorIcon;
    this.aldetSponsorLabel = aldetSponsorLabel;
    this.aldetTimeDivider = aldetTimeDivider;
    this.aldetTimeEnd = aldetTimeEnd;
    this.aldetTimeStart = aldetTimeStart;
    this.aldetTip = aldetTip;
    this.aldetTipsContainer = aldetTipsContainer;
    this.aldetTitle = aldetTitle;
    this.aldetVideosDivider = aldetVideosDivider;
    this.contentHolder = contentHolder;
    this.detailIcon = detailIcon;
    this.detailLayout = detailLayout;
    this.expandedVideoFrame = expandedVideoFrame;
    this.idSwipeContainer = idSwipeContainer;
    this.levelDividerView = levelDividerView;
    this.lightingIcon = lightingIcon;
    this.lightingRadarLayout = lightingRadarLayout;
    this.nextImageView = nextImageView;
    this.precipitationIcon = precipitationIcon;
    this.precipitationLightingMaps = precipitationLightingMaps;
    this.precipitationRadarLayout = precipitationRadarLayout;
    this.preventionTipsContainer = preventionTipsContainer;
    this.scrollView = scrollView;
    this.thresholdImageView = thresholdImageView;
    this.videosContainer = videosContainer;
  }

  /**
   * Returns the SwipeRefreshLayout at the top of the layout, the one view a host must attach or
   * return to show this screen.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build LayoutParams from and ignores
   * the root element's layout_ attributes. The returned root is detached.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because LayoutInflater returns the parent, not the inflated
    // root, when it attaches, and bind needs the layout's own root. parent is still passed so the
    // root gets LayoutParams generated from it before being added by hand.
    View root = inflater.inflate(R.layout.fragment_alarm_details, parent, false);
    // The root is added before bind runs, so if bind then throws, the partly bound root stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the top view of the fragment_alarm_details hierarchy. The cost is
   * one subtree search per required ID. Failures come in two kinds: a missing ID ends in the
   * NullPointerException at the bottom, while a view of the wrong class, including a root that is
   * not a SwipeRefreshLayout, throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentAlarmDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed. Every step assigns it before looking up, so the message always names the right
    // view.
    int id;
    // The block ends in a return, so the only way to reach the code after it is a break missingId.
    // Each check jumps there on the first null, and later IDs are never looked up.
    missingId: {
      id = R.id.alarmAdView;
      // findChildViewById returns null when rootView is not a ViewGroup, and otherwise searches
      // each child's subtree. So a non-ViewGroup root fails here with alarmAdView named as
      // missing. If a view with this ID exists but is of another class, the cast throws
      // ClassCastException instead of taking the missing-ID path.
      AdManagerAdView alarmAdView = (AdManagerAdView) ViewBindings.findChildViewById(rootView, id);
      if (alarmAdView == null) {
        break missingId;
      }

      id = R.id.alarmLayout;
      LinearLayout alarmLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.alarmWarningsExplanation;
      ExtendedTextView alarmWarningsExplanation = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmWarningsExplanation == null) {
        break missingId;
      }

      id = R.id.alarmWarningsExplanationContainer;
      ConstraintLayout alarmWarningsExplanationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmWarningsExplanationContainer == null) {
        break missingId;
      }

      id = R.id.alarmWarningsGuidline;
      Guideline alarmWarningsGuidline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (alarmWarningsGuidline == null) {
        break missingId;
      }

      id = R.id.aldet_content_offset_guide;
      Guideline aldetContentOffsetGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (aldetContentOffsetGuide == null) {
        break missingId;
      }

      id = R.id.aldet_detail_divider;
      // No cast here: the field is declared as View, so any class accepted by the lookup is stored
      // as is.
      View aldetDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (aldetDetailDivider == null) {
        break missingId;
      }

      id = R.id.aldet_detail_divider_2;
      View aldetDetailDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (aldetDetailDivider2 == null) {
        break missingId;
      }

      id = R.id.aldet_detail_divider_3;
      View aldetDetailDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (aldetDetailDivider3 == null) {
        break missingId;
      }

      id = R.id.aldet_level;
      ExtendedTextView aldetLevel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevel == null) {
        break missingId;
      }

      // The four numbered level views are checked one by one in ascending order. If both
      // aldet_level_2 and aldet_level_4 were absent, only aldet_level_2 would be reported.
      id = R.id.aldet_level_1;
      ExtendedTextView aldetLevel1 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevel1 == null) {
        break missingId;
      }

      id = R.id.aldet_level_2;
      ExtendedTextView aldetLevel2 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevel2 == null) {
        break missingId;
      }

      id = R.id.aldet_level_3;
      ExtendedTextView aldetLevel3 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevel3 == null) {
        break missingId;
      }

      id = R.id.aldet_level_4;
      ExtendedTextView aldetLevel4 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevel4 == null) {
        break missingId;
      }

      id = R.id.aldet_level_divider;
      View aldetLevelDivider = ViewBindings.findChildViewById(rootView, id);
      if (aldetLevelDivider == null) {
        break missingId;
      }

      id = R.id.aldet_level_icon;
      ImageView aldetLevelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevelIcon == null) {
        break missingId;
      }

      id = R.id.aldet_levels_container;
      LinearLayout aldetLevelsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aldetLevelsContainer == null) {
        break missingId;
      }

      id = R.id.aldet_location;
      ExtendedTextView aldetLocation = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLocation == null) {
        break missingId;
      }

      id = R.id.aldet_location_divider;
      View aldetLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (aldetLocationDivider == null) {
        break missingId;
      }

      // Only the view's presence and class are checked. An animation it may declare in the layout
      // is not inspected here.
      id = R.id.aldet_lottie;
      LottieAnimationView aldetLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (aldetLottie == null) {
        break missingId;
      }

      id = R.id.aldet_more_tips;
      ExtendedTextView aldetMoreTips = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetMoreTips == null) {
        break missingId;
      }

      id = R.id.aldet_share_button;
      WhiteShareButton aldetShareButton = (WhiteShareButton) ViewBindings.findChildViewById(rootView, id);
      if (aldetShareButton == null) {
        break missingId;
      }

      id = R.id.aldet_sponsor_container;
      LinearLayout aldetSponsorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aldetSponsorContainer == null) {
        break missingId;
      }

      id = R.id.aldet_sponsor_icon;
      ImageView aldetSponsorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aldetSponsorIcon == null) {
        break missingId;
      }

      id = R.id.aldet_sponsor_label;
      ExtendedTextView aldetSponsorLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetSponsorLabel == null) {
        break missingId;
      }

      id = R.id.aldet_time_divider;
      View aldetTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (aldetTimeDivider == null) {
        break missingId;
      }

      id = R.id.aldet_time_end;
      ExtendedTextView aldetTimeEnd = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetTimeEnd == null) {
        break missingId;
      }

      id = R.id.aldet_time_start;
      ExtendedTextView aldetTimeStart = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetTimeStart == null) {
        break missingId;
      }

      id = R.id.aldet_tip;
      ExtendedTextView aldetTip = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetTip == null) {
        break missingId;
      }

      id = R.id.aldet_tips_container;
      LinearLayout aldetTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aldetTipsContainer == null) {
        break missingId;
      }

      id = R.id.aldet_title;
      ExtendedTextView aldetTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (aldetTitle == null) {
        break missingId;
      }

      id = R.id.aldetVideosDivider;
      View aldetVideosDivider = ViewBindings.findChildViewById(rootView, id);
      if (aldetVideosDivider == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      LinearLayout contentHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.detailIcon;
      ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ExtendedTextView detailLayout = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.expandedVideoFrame;
      FrameLayout expandedVideoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandedVideoFrame == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly instead of
      // looked up. This cast runs only after the 36 lookups above have all succeeded; a root of
      // another class, such as a FrameLayout, throws ClassCastException here instead of a
      // missing-ID error.
      SwipeRefreshLayout idSwipeContainer = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast. The remaining 11 IDs follow the same check-and-break
      // pattern, so their failures are still reported by name.
      id = R.id.level_divider_view;
      DividerView levelDividerView = (DividerView) ViewBindings.findChildViewById(rootView, id);
      if (levelDividerView == null) {
        break missingId;
      }

      id = R.id.lightingIcon;
      ImageView lightingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lightingIcon == null) {
        break missingId;
      }

      id = R.id.lightingRadarLayout;
      ExtendedTextView lightingRadarLayout = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (lightingRadarLayout == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.precipitationIcon;
      ImageView precipitationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationIcon == null) {
        break missingId;
      }

      id = R.id.precipitationLightingMaps;
      // Fetched like any other child, although a Group only references other views; it still has
      // to be present under the root under this ID.
      Group precipitationLightingMaps = (Group) ViewBindings.findChildViewById(rootView, id);
      if (precipitationLightingMaps == null) {
        break missingId;
      }

      id = R.id.precipitationRadarLayout;
      ExtendedTextView precipitationRadarLayout = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (precipitationRadarLayout == null) {
        break missingId;
      }

      id = R.id.preventionTipsContainer;
      LinearLayout preventionTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (preventionTipsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Looked up by ID like the rest. The views it scrolls are not treated any differently by
      // bind.
      ExtendedScrollView scrollView = (ExtendedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thresholdImageView;
      ImageView thresholdImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thresholdImageView == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every one of the 47 ID lookups returned a
      // view of the expected class.
      id = R.id.videosContainer;
      AlarmVideoWrapperLayout videosContainer = (AlarmVideoWrapperLayout) ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same object as
      // idSwipeContainer. The arguments follow the constructor's parameter order one to one;
      // changing either list alone shifts views into the wrong fields without any compile error
      // when the types match.
      return new FragmentAlarmDetailsBinding((SwipeRefreshLayout) rootView, alarmAdView,
          alarmLayout, alarmWarningsExplanation, alarmWarningsExplanationContainer,
          alarmWarningsGuidline, aldetContentOffsetGuide, aldetDetailDivider, aldetDetailDivider2,
          aldetDetailDivider3, aldetLevel, aldetLevel1, aldetLevel2, aldetLevel3, aldetLevel4,
          aldetLevelDivider, aldetLevelIcon, aldetLevelsContainer, aldetLocation,
          aldetLocationDivider, aldetLottie, aldetMoreTips, aldetShareButton, aldetSponsorContainer,
          aldetSponsorIcon, aldetSponsorLabel, aldetTimeDivider, aldetTimeEnd, aldetTimeStart,
          aldetTip, aldetTipsContainer, aldetTitle, aldetVideosDivider, contentHolder, detailIcon,
          detailLayout, expandedVideoFrame, idSwipeContainer, levelDividerView, lightingIcon,
          lightingRadarLayout, nextImageView, precipitationIcon, precipitationLightingMaps,
          precipitationRadarLayout, preventionTipsContainer, scrollView, thresholdImageView,
          videosContainer);
    }
    // id still holds the ID that failed, because the break came straight after assigning and
    // testing it. getResourceName turns it into its full package:id/entry name so the message
    // identifies the view by its layout ID rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException names only the first missing ID in lookup order; after that view is
    // added, the next missing one, if any, will be reported on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
