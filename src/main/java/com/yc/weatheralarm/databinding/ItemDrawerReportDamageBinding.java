/*
 * Binds the drawer row that carries a badge, two dividers, a label, an icon and a
 * ReportDamageButton, exposing each as a final public field. The inflate overloads produce the
 * root view and hand it to bind. bind resolves the six children one after another and builds the
 * binding only if every one exists. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.jalterix.profile.view.ReportDamageButton;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemDrawerReportDamageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View badgeIcon;

  @NonNull
  public final View idDividerBottom;

  @NonNull
  public final View idDividerTop;

  @NonNull
  public final ExtendedTextView idDrawerLabel;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final ReportDamageButton reportDamageButton;

  private ItemDrawerReportDamageBinding(@NonNull RelativeLayout rootView,
      @NonNull View badgeIcon, @NonNull View idDividerBottom, @NonNull View idDividerTop,
      @NonNull ExtendedTextView idDrawerLabel, @NonNull AppCompatImageView idIcon,
      @NonNull ReportDamageButton reportDamageButton) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.idDividerBottom = idDividerBottom;
    this.idDividerTop = idDividerTop;
    this.idDrawerLabel = idDrawerLabel;
    this.idIcon = idIcon;
    this.reportDamageButton = reportDamageButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerReportDamageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: nothing is attached, and the root gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerReportDamageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the row's own root, which bind needs; the manual
    // addView then attaches it when requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.item_drawer_report_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerReportDamageBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so it always names the view whose lookup broke out of the block
    // below.
    int id;
    missingId: {
      id = R.id.badgeIcon;
      View badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badgeIcon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.idDividerBottom;
      View idDividerBottom = ViewBindings.findChildViewById(rootView, R.id.idDividerBottom);
      if (idDividerBottom == null) {
        break missingId;
      }

      id = R.id.idDividerTop;
      View idDividerTop = ViewBindings.findChildViewById(rootView, R.id.idDividerTop);
      if (idDividerTop == null) {
        break missingId;
      }

      id = R.id.idDrawerLabel;
      // Casts after lookup: a child with a matching ID but a different view class fails with
      // ClassCastException, not the missing-view error.
      ExtendedTextView idDrawerLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idDrawerLabel);
      if (idDrawerLabel == null) {
        break missingId;
      }

      id = R.id.idIcon;
      AppCompatImageView idIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.idIcon);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.reportDamageButton;
      ReportDamageButton reportDamageButton =
          (ReportDamageButton) ViewBindings.findChildViewById(rootView, R.id.reportDamageButton);
      if (reportDamageButton == null) {
        break missingId;
      }

      // All children were found; the root must be a RelativeLayout for this cast to succeed.
      return new ItemDrawerReportDamageBinding((RelativeLayout) rootView, badgeIcon,
          idDividerBottom, idDividerTop, idDrawerLabel, idIcon, reportDamageButton);
    }
    // Turns the numeric ID into its resource name, so the message names the layout entry that is
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
