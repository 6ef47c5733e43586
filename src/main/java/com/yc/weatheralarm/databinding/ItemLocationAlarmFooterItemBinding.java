/*
 * Binds a footer row with a SwitchCompat and a text label inside a RelativeLayout root, which also
 * serves as the footer item. bind looks up the switch, then the label. It throws a
 * NullPointerException naming the first absent one.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationAlarmFooterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat idAlarmCheckBox;

  @NonNull
  public final RelativeLayout idFooterListItem;

  @NonNull
  public final ExtendedTextView idTextLabel;

  private ItemLocationAlarmFooterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat idAlarmCheckBox, @NonNull RelativeLayout idFooterListItem,
      @NonNull ExtendedTextView idTextLabel) {
    this.rootView = rootView;
    this.idAlarmCheckBox = idAlarmCheckBox;
    this.idFooterListItem = idFooterListItem;
    this.idTextLabel = idTextLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationAlarmFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationAlarmFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result the row root for bind; when attachToParent is true the
    // row is added afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.item_location_alarm_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationAlarmFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // Only two of the three views are looked up, so id can only ever name the switch or the label.
    missingId: {
      id = R.id.idAlarmCheckBox;
      SwitchCompat idAlarmCheckBox = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.idAlarmCheckBox);
      if (idAlarmCheckBox == null) {
        break missingId;
      }

      // The footer item is the root itself, with no lookup and no change to id; idFooterListItem
      // and getRoot therefore refer to the same RelativeLayout.
      RelativeLayout idFooterListItem = (RelativeLayout) rootView;

      id = R.id.idTextLabel;
      ExtendedTextView idTextLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idTextLabel);
      if (idTextLabel == null) {
        break missingId;
      }

      // Reached once both lookups succeed; casting rootView throws if it is not a RelativeLayout.
      return new ItemLocationAlarmFooterItemBinding((RelativeLayout) rootView, idAlarmCheckBox,
          idFooterListItem, idTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
