/*
 * Binds the item_cl_alarmsettings_disabled layout, a LinearLayout root containing an add
 * container, an icon and two ExtendedTextViews. bind resolves the four children in order and stops
 * at the first absent one, reporting its resource name. Otherwise it returns a binding whose
 * fields are all set. The root is exposed twice: once through getRoot() and once as
 * itemLocationAlarmDisabledSettings.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemClAlarmsettingsDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idAddContainer;

  @NonNull
  public final AppCompatImageView idLocationAlarmIcon;

  @NonNull
  public final ExtendedTextView idWidgetBtnText;

  @NonNull
  public final ExtendedTextView idWidgetTitle;

  /**
   * Refers to the root LinearLayout itself rather than to a child, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout itemLocationAlarmDisabledSettings;

  private ItemClAlarmsettingsDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idAddContainer, @NonNull AppCompatImageView idLocationAlarmIcon,
      @NonNull ExtendedTextView idWidgetBtnText, @NonNull ExtendedTextView idWidgetTitle,
      @NonNull LinearLayout itemLocationAlarmDisabledSettings) {
    this.rootView = rootView;
    this.idAddContainer = idAddContainer;
    this.idLocationAlarmIcon = idLocationAlarmIcon;
    this.idWidgetBtnText = idWidgetBtnText;
    this.idWidgetTitle = idWidgetTitle;
    this.itemLocationAlarmDisabledSettings = itemLocationAlarmDisabledSettings;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClAlarmsettingsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClAlarmsettingsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the layout's own root rather than on the parent. The
    // parent gains the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cl_alarmsettings_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClAlarmsettingsDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run idAddContainer, idLocationAlarmIcon, idWidgetBtnText, then idWidgetTitle. If the
    // icon and the title are both absent, the exception names the icon, because the block exits at
    // the first null.
    missingId: {
      id = R.id.idAddContainer;
      RelativeLayout idAddContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idAddContainer == null) {
        break missingId;
      }

      id = R.id.idLocationAlarmIcon;
      AppCompatImageView idLocationAlarmIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationAlarmIcon == null) {
        break missingId;
      }

      id = R.id.idWidgetBtnText;
      ExtendedTextView idWidgetBtnText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWidgetBtnText == null) {
        break missingId;
      }

      id = R.id.idWidgetTitle;
      ExtendedTextView idWidgetTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWidgetTitle == null) {
        break missingId;
      }

      // No lookup is needed because this field reuses the root. It can therefore never be the
      // missing view, and no id is set for it.
      LinearLayout itemLocationAlarmDisabledSettings = (LinearLayout) rootView;

      return new ItemClAlarmsettingsDisabledBinding((LinearLayout) rootView, idAddContainer,
          idLocationAlarmIcon, idWidgetBtnText, idWidgetTitle, itemLocationAlarmDisabledSettings);
    }
    // Reached only by a break, when id holds the absent view's id. getResourceName turns that id
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
