package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * A view binding class for the layout layout_separator_detail_page.xml
 */
public final class LayoutSeparatorDetailPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View detailSeparator;

  private LayoutSeparatorDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull View detailSeparator) {
    this.rootView = rootView;
    this.detailSeparator = detailSeparator;
  }

  @NonNull
  public static LayoutSeparatorDetailPageBinding bind(@NonNull View view) {
    int id;
    // The labelled block lets any missing child break out to one shared error path; id always
    // holds the ID of the lookup that failed.
    missingId: {
      id = R.id.detail_separator;
      // ViewBindings.findChildViewById is called with the ID and the root view and is expected to return null when no
      // matching child exists; the null check below depends on that.
      final View detailSeparator = ViewBindings.findChildViewById(view, R.id.detail_separator);
      if (detailSeparator == null) {
        break missingId;
      }

      return new LayoutSeparatorDetailPageBinding((LinearLayout) view, detailSeparator);
    }
    // getResourceName turns the numeric ID into its resource name so the exception names the
    // missing view.
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates LayoutSeparatorDetailPageBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static LayoutSeparatorDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * @return The root view of this binding - the view with which it was inflated.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates LayoutSeparatorDetailPageBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static LayoutSeparatorDetailPageBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // The view is inflated unattached and added by hand, so bind always receives the separator
    // layout's own root, not the parent.
    final View view = inflater.inflate(R.layout.layout_separator_detail_page, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
