/*
 * Binds an alarm list row holding a switch, an alarm icon, a text and an info icon inside a
 * RelativeLayout root, which also serves as the list item. bind resolves the four children by ID
 * in a fixed order and uses the root for the list item. It builds the binding only if every child
 * exists, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationAlarmListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat idAlarmCheckBox;

  @NonNull
  public final ImageView idAlarmIcon;

  @NonNull
  public final RelativeLayout idAlarmListItem;

  @NonNull
  public final ExtendedTextView idAlarmText;

  @NonNull
  public final ImageView idInfoIcon;

  private ItemLocationAlarmListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat idAlarmCheckBox, @NonNull ImageView idAlarmIcon,
      @NonNull RelativeLayout idAlarmListItem, @NonNull ExtendedTextView idAlarmText,
      @NonNull ImageView idInfoIcon) {
    this.rootView = rootView;
    this.idAlarmCheckBox = idAlarmCheckBox;
    this.idAlarmIcon = idAlarmIcon;
    this.idAlarmListItem = idAlarmListItem;
    this.idAlarmText = idAlarmText;
    this.idInfoIcon = idInfoIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationAlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using false here makes the inflater return the row root that bind requires; with
    // attachToParent true the row is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_location_alarm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationAlarmListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idAlarmCheckBox;
      // A view under this ID that is not a SwitchCompat throws ClassCastException instead of
      // taking the null branch.
      SwitchCompat idAlarmCheckBox = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.idAlarmCheckBox);
      if (idAlarmCheckBox == null) {
        break missingId;
      }

      id = R.id.idAlarmIcon;
      ImageView idAlarmIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idAlarmIcon);
      if (idAlarmIcon == null) {
        break missingId;
      }

      // The list item is the root itself; it needs no lookup and leaves id unchanged, so
      // idAlarmListItem and getRoot hold the same view.
      RelativeLayout idAlarmListItem = (RelativeLayout) rootView;

      id = R.id.idAlarmText;
      ExtendedTextView idAlarmText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idAlarmText);
      if (idAlarmText == null) {
        break missingId;
      }

      id = R.id.idInfoIcon;
      ImageView idInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idInfoIcon);
      if (idInfoIcon == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a RelativeLayout for this cast.
      return new ItemLocationAlarmListItemBinding((RelativeLayout) rootView, idAlarmCheckBox,
          idAlarmIcon, idAlarmListItem, idAlarmText, idInfoIcon);
    }
    // Example: if the switch, alarm icon and text are present but idInfoIcon is not, id was last
    // set to R.id.idInfoIcon, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
