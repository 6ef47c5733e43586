/*
 * Holds a typed reference to the ListView of the activity_alarm_setup layout alongside its
 * LinearLayout root. inflate builds the tree and hands the root to bind, which finds the list by
 * ID or throws naming that ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivityAlarmSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView idAlarmList;

  private ActivityAlarmSetupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView idAlarmList) {
    this.rootView = rootView;
    this.idAlarmList = idAlarmList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarm_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSetupBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.idAlarmList;
      // A missing list breaks out to the throw below, with idAlarmList's resource name in the
      // message.
      ListView idAlarmList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (idAlarmList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityAlarmSetupBinding((LinearLayout) rootView, idAlarmList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
