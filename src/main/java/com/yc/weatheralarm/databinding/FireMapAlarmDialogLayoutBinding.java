/*
 * Binds fire_map_alarm_dialog_layout, whose root is a FireMapAlarmLayout and which exposes no
 * child views; bind only checks and casts the root, so no missing-id error can occur.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.detailfloatingbutton.FireMapAlarmLayout;

public final class FireMapAlarmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FireMapAlarmLayout rootView;

  private FireMapAlarmDialogLayoutBinding(@NonNull FireMapAlarmLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FireMapAlarmLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireMapAlarmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireMapAlarmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked.
    View root = inflater.inflate(R.layout.fire_map_alarm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireMapAlarmDialogLayoutBinding bind(@NonNull View rootView) {
    // Explicit check because nothing else here rejects null: casting null succeeds and would store
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails this cast with ClassCastException.
    return new FireMapAlarmDialogLayoutBinding((FireMapAlarmLayout) rootView);
  }
}
