/*
 * Binds the item_chart layout, whose root CustomHorizontalScrollView wraps a ChartView, to typed
 * fields. bind casts the root first and then requires the ChartView child. After either inflate
 * overload, the scroll view and the chart are reachable together.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.helpers.ChartView;
import com.yc.weatheralarm.view.CustomHorizontalScrollView;

public final class ItemChartBinding implements ViewBinding {
  @NonNull
  private final CustomHorizontalScrollView rootView;

  /**
   * Holds the same object as rootView, so scrolling through this field and through getRoot() acts
   * on one view.
   */
  @NonNull
  public final CustomHorizontalScrollView idChartScrollView;

  @NonNull
  public final ChartView idChartView;

  private ItemChartBinding(@NonNull CustomHorizontalScrollView rootView,
      @NonNull CustomHorizontalScrollView idChartScrollView, @NonNull ChartView idChartView) {
    this.rootView = rootView;
    this.idChartScrollView = idChartScrollView;
    this.idChartView = idChartView;
  }

  @NonNull
  public CustomHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.item_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartBinding bind(@NonNull View rootView) {
    // The root view is itself the chart's scroll view.
    CustomHorizontalScrollView idChartScrollView = (CustomHorizontalScrollView) rootView;

    int id;
    // Only the chart is looked up, because the scroll view needs no search. A root that is not a
    // CustomHorizontalScrollView has already failed on the cast above, before any id check.
    missingId: {
      id = R.id.idChartView;
      ChartView idChartView = (ChartView) ViewBindings.findChildViewById(rootView, id);
      if (idChartView == null) {
        break missingId;
      }

      return new ItemChartBinding((CustomHorizontalScrollView) rootView, idChartScrollView,
          idChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
