/*
 * Binds the alarm type selection layout: a ConstraintLayout root holding two PersonalAlarmTypeView
 * choices, two header texts, a Space and two included sub-layouts. bind looks up each child by id
 * in declaration order; the two included layouts are found as plain Views and wrapped by their own
 * binding classes, so callers reach their children through the divider and paBottomBtn fields. Any
 * missing id ends the chain at one shared throw, so a constructed binding never holds a null
 * field, and inflate always goes through bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.personal_alarms.PersonalAlarmTypeView;

public final class FragmentPersonalAlarmTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * Holds the nested binding of the included layout rather than the view itself; the included root
   * is reached through that binding's getRoot.
   */
  @NonNull
  public final LayoutSeparatorBinding divider;

  @NonNull
  public final PersonalAlarmTypeView lakeTypeView;

  @NonNull
  public final PaBottomBtnLayoutBinding paBottomBtn;

  @NonNull
  public final PersonalAlarmTypeView poiTypeView;

  @NonNull
  public final ExtendedTextView tvTypeHeaderSubtitle;

  @NonNull
  public final ExtendedTextView tvTypeHeaderTitle;

  private FragmentPersonalAlarmTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull LayoutSeparatorBinding divider,
      @NonNull PersonalAlarmTypeView lakeTypeView, @NonNull PaBottomBtnLayoutBinding paBottomBtn,
      @NonNull PersonalAlarmTypeView poiTypeView, @NonNull ExtendedTextView tvTypeHeaderSubtitle,
      @NonNull ExtendedTextView tvTypeHeaderTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.divider = divider;
    this.lakeTypeView = lakeTypeView;
    this.paBottomBtn = paBottomBtn;
    this.poiTypeView = poiTypeView;
    this.tvTypeHeaderSubtitle = tvTypeHeaderSubtitle;
    this.tvTypeHeaderTitle = tvTypeHeaderTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlarmTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlarmTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens separately through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAlarmTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first absent id; with
    // poiTypeView missing, the lookups for bottomSpace through paBottomBtn succeed, id is
    // R.id.poiTypeView and the message names it.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as an untyped View because only its presence is checked here; the view found is
      // handed to the nested binding below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested binding is built right after the null check and before the remaining lookups,
      // so it is created even if a later lookup then fails.
      LayoutSeparatorBinding binding_divider = LayoutSeparatorBinding.bind(divider);

      id = R.id.lakeTypeView;
      PersonalAlarmTypeView lakeTypeView = (PersonalAlarmTypeView) ViewBindings.findChildViewById(rootView, id);
      if (lakeTypeView == null) {
        break missingId;
      }

      id = R.id.paBottomBtn;
      View paBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (paBottomBtn == null) {
        break missingId;
      }
      // Same pattern as divider: the found view goes to the bottom button layout's own binding,
      // and that binding object, not the view, is what gets stored.
      PaBottomBtnLayoutBinding binding_paBottomBtn = PaBottomBtnLayoutBinding.bind(paBottomBtn);

      id = R.id.poiTypeView;
      PersonalAlarmTypeView poiTypeView = (PersonalAlarmTypeView) ViewBindings.findChildViewById(rootView, id);
      if (poiTypeView == null) {
        break missingId;
      }

      id = R.id.tvTypeHeaderSubtitle;
      ExtendedTextView tvTypeHeaderSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTypeHeaderTitle;
      ExtendedTextView tvTypeHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the two nested bindings fill the divider and
      // paBottomBtn slots in place of raw views.
      return new FragmentPersonalAlarmTypeSelectionBinding((ConstraintLayout) rootView, bottomSpace,
          binding_divider, lakeTypeView, binding_paBottomBtn, poiTypeView, tvTypeHeaderSubtitle,
          tvTypeHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
