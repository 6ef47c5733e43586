/*
 * Inflates or wraps a drawer row and gives typed access to six children: a badge view, top and
 * bottom dividers, a label, an icon and a ReportDamageButton. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order. It stops at the first absent one with a
 * NullPointerException naming it. The resulting binding only holds final references, read through
 * its public fields and getRoot.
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

public final class ItemDrawerReportDamage0Binding implements ViewBinding {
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

  private ItemDrawerReportDamage0Binding(@NonNull RelativeLayout rootView,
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
  public static ItemDrawerReportDamage0Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the row detached and without layout parameters derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerReportDamage0Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the layout root rather
    // than the parent, so bind receives the row itself; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.item_drawer_report_damage_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerReportDamage0Binding bind(@NonNull View rootView) {
    // Tracks which lookup is running, so that after a break out of the labeled block the error can
    // name the missing view.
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
      // A view found under this ID but of another type throws ClassCastException here; only an
      // absent view takes the null branch.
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

      // Reached only when all six lookups succeeded; rootView must itself be a RelativeLayout or
      // this cast throws.
      return new ItemDrawerReportDamage0Binding((RelativeLayout) rootView, badgeIcon,
          idDividerBottom, idDividerTop, idDrawerLabel, idIcon, reportDamageButton);
    }
    // Example: if badgeIcon and idDividerBottom are found but idDividerTop is not, id still holds
    // R.id.idDividerTop and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
