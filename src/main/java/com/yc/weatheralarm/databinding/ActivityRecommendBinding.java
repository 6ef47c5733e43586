/*
 * Binds the recommendation screen's layout to typed fields: a pinned-section list, its title text
 * and the root LinearLayout. inflate builds R.layout.activity_recommend and hands the root to
 * bind. bind finds the list first and then the title, and throws a NullPointerException naming the
 * first missing id.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinnedSectionListView idRecommendList;

  @NonNull
  public final ExtendedTextView idRecommendTitle;

  /**
   * Same object as rootView; bind assigns the root to both, so changing one reference changes
   * nothing about the other's target.
   */
  @NonNull
  public final LinearLayout recommendRootView;

  private ActivityRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull PinnedSectionListView idRecommendList, @NonNull ExtendedTextView idRecommendTitle,
      @NonNull LinearLayout recommendRootView) {
    this.rootView = rootView;
    this.idRecommendList = idRecommendList;
    this.idRecommendTitle = idRecommendTitle;
    this.recommendRootView = recommendRootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idRecommendList;
      // Checked before the title, so when both are absent the message names idRecommendList.
      PinnedSectionListView idRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (idRecommendList == null) {
        break missingId;
      }

      id = R.id.idRecommendTitle;
      ExtendedTextView idRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (idRecommendTitle == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception.
      LinearLayout recommendRootView = (LinearLayout) rootView;

      return new ActivityRecommendBinding((LinearLayout) rootView, idRecommendList, idRecommendTitle, recommendRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
