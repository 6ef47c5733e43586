/*
 * Inflates or wraps the residency form layout, exposing the next button and the construction year
 * and insurance number fields. Both inflate overloads hand the new root to bind. bind checks the
 * three required children in order, btnNext first, and throws naming the first one it cannot find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the residency layout: construction year, insurance number and the next
 * button.
 */
public final class ResidencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etConstructionYear;

  @NonNull
  public final EditText etInsuranceNumber;

  private ResidencyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etConstructionYear, @NonNull EditText etInsuranceNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etConstructionYear = etConstructionYear;
    this.etInsuranceNumber = etInsuranceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from the parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.residency, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidencyBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // A missing child breaks out to the throw after this block; the constructor runs only if all
    // three were found.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etConstructionYear;
      EditText etConstructionYear = ViewBindings.findChildViewById(rootView, id);
      if (etConstructionYear == null) {
        break missingId;
      }

      id = R.id.etInsuranceNumber;
      EditText etInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInsuranceNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ResidencyBinding((LinearLayout) rootView, btnNext, etConstructionYear,
          etInsuranceNumber);
    }
    // The message names the view whose ID was set last, because id is updated just before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
