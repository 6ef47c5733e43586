/*
 * Binds the widget_flood_legend resource: one divider binding and five item bindings of the same
 * class under a LinearLayout root. inflate creates the tree and bind walks six child ids in a
 * fixed order: the divider, then idAlarmItemLevel0 through idAlarmItemLevel4. Each child is
 * wrapped in its nested binding as soon as it is found. Callers reach each level's item through
 * its own field. The first child that is missing ends binding with a NullPointerException naming
 * it, and bindings already built for earlier children are dropped.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetFloodLegendBinding implements ViewBinding {
  /**
   * Legend root. bind casts the given view to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Divider bound from the child with id alarmLevel1Divider. It is looked up first, before any
   * level item.
   */
  @NonNull
  public final LocationAlarmFooterDividerBinding alarmLevel1Divider;

  /**
   * One of five bindings of the same class, each over a distinct child id. The suffix 0 to 4
   * matches the id it was bound from.
   */
  @NonNull
  public final ItemLocationAlarmFooterItemBinding idAlarmItemLevel0;

  @NonNull
  public final ItemLocationAlarmFooterItemBinding idAlarmItemLevel1;

  @NonNull
  public final ItemLocationAlarmFooterItemBinding idAlarmItemLevel2;

  @NonNull
  public final ItemLocationAlarmFooterItemBinding idAlarmItemLevel3;

  @NonNull
  public final ItemLocationAlarmFooterItemBinding idAlarmItemLevel4;

  /**
   * Private, so the six nested bindings always come in together from one successful bind.
   */
  private WidgetFloodLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LocationAlarmFooterDividerBinding alarmLevel1Divider,
      @NonNull ItemLocationAlarmFooterItemBinding idAlarmItemLevel0,
      @NonNull ItemLocationAlarmFooterItemBinding idAlarmItemLevel1,
      @NonNull ItemLocationAlarmFooterItemBinding idAlarmItemLevel2,
      @NonNull ItemLocationAlarmFooterItemBinding idAlarmItemLevel3,
      @NonNull ItemLocationAlarmFooterItemBinding idAlarmItemLevel4) {
    this.rootView = rootView;
    this.alarmLevel1Divider = alarmLevel1Divider;
    this.idAlarmItemLevel0 = idAlarmItemLevel0;
    this.idAlarmItemLevel1 = idAlarmItemLevel1;
    this.idAlarmItemLevel2 = idAlarmItemLevel2;
    this.idAlarmItemLevel3 = idAlarmItemLevel3;
    this.idAlarmItemLevel4 = idAlarmItemLevel4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFloodLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the legend detached. The caller must add getRoot to a hierarchy to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFloodLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned, and attaching is done explicitly
    // on request. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_flood_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFloodLegendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so the throw below always names the child whose
      // lookup failed. For example, if the divider and levels 0 through 2 are found but level 3 is
      // not, id is R.id.idAlarmItemLevel3, and the four bindings already made are discarded.
      id = R.id.alarmLevel1Divider;
      View alarmLevel1Divider = ViewBindings.findChildViewById(rootView, R.id.alarmLevel1Divider);
      if (alarmLevel1Divider != null) {
        // The nested bind runs before the next lookup. An exception it raises propagates at once,
        // before any level item is checked.
        LocationAlarmFooterDividerBinding binding_alarmLevel1Divider = LocationAlarmFooterDividerBinding.bind(alarmLevel1Divider);
        id = R.id.idAlarmItemLevel0;
        View idAlarmItemLevel0 = ViewBindings.findChildViewById(rootView, R.id.idAlarmItemLevel0);
        if (idAlarmItemLevel0 != null) {
          // The same binding class is applied to each level's child in turn. An exception from any
          // of these calls leaves this method before later levels are examined.
          ItemLocationAlarmFooterItemBinding binding_idAlarmItemLevel0 = ItemLocationAlarmFooterItemBinding.bind(idAlarmItemLevel0);
          id = R.id.idAlarmItemLevel1;
          View idAlarmItemLevel1 = ViewBindings.findChildViewById(rootView, R.id.idAlarmItemLevel1);
          if (idAlarmItemLevel1 != null) {
            ItemLocationAlarmFooterItemBinding binding_idAlarmItemLevel1 = ItemLocationAlarmFooterItemBinding.bind(idAlarmItemLevel1);
            id = R.id.idAlarmItemLevel2;
            View idAlarmItemLevel2 = ViewBindings.findChildViewById(rootView, R.id.idAlarmItemLevel2);
            if (idAlarmItemLevel2 != null) {
              ItemLocationAlarmFooterItemBinding binding_idAlarmItemLevel2 = ItemLocationAlarmFooterItemBinding.bind(idAlarmItemLevel2);
              id = R.id.idAlarmItemLevel3;
              View idAlarmItemLevel3 = ViewBindings.findChildViewById(rootView, R.id.idAlarmItemLevel3);
              if (idAlarmItemLevel3 != null) {
                ItemLocationAlarmFooterItemBinding binding_idAlarmItemLevel3 = ItemLocationAlarmFooterItemBinding.bind(idAlarmItemLevel3);
                id = R.id.idAlarmItemLevel4;
                View idAlarmItemLevel4 = ViewBindings.findChildViewById(rootView, R.id.idAlarmItemLevel4);
                if (idAlarmItemLevel4 != null) {
                  ItemLocationAlarmFooterItemBinding binding_idAlarmItemLevel4 = ItemLocationAlarmFooterItemBinding.bind(idAlarmItemLevel4);
                  // Reached only after all six children were found and bound. The argument order
                  // matches the constructor: divider first, then levels 0 to 4.
                  return new WidgetFloodLegendBinding((LinearLayout) rootView, binding_alarmLevel1Divider, binding_idAlarmItemLevel0, binding_idAlarmItemLevel1, binding_idAlarmItemLevel2, binding_idAlarmItemLevel3, binding_idAlarmItemLevel4);
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // Turns the recorded id into its package:id/entry resource name. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
