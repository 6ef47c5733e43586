/*
 * Holds typed references to the pinned-section date list and the explanation text of the
 * activity_choose_event_date layout under a LinearLayout root. inflate builds the tree and
 * delegates to bind, which looks both views up by ID. The binding is built only when both exist.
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

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ActivityChooseEventDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinnedSectionListView idAvailableDatesList;

  @NonNull
  public final ExtendedTextView idEventDateExplanationText;

  private ActivityChooseEventDateBinding(@NonNull LinearLayout rootView,
      @NonNull PinnedSectionListView idAvailableDatesList,
      @NonNull ExtendedTextView idEventDateExplanationText) {
    this.rootView = rootView;
    this.idAvailableDatesList = idAvailableDatesList;
    this.idEventDateExplanationText = idEventDateExplanationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseEventDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseEventDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params. Attaching happens below with addView,
    // so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_choose_event_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseEventDateBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The list is checked before the text, so if both are missing the exception names
    // idAvailableDatesList.
    missingId: {
      id = R.id.idAvailableDatesList;
      PinnedSectionListView idAvailableDatesList = (PinnedSectionListView) ViewBindings.findChildViewById(rootView, id);
      if (idAvailableDatesList == null) {
        break missingId;
      }

      id = R.id.idEventDateExplanationText;
      // id now holds the text view's ID, so a failure here is reported under
      // idEventDateExplanationText rather than the list.
      ExtendedTextView idEventDateExplanationText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idEventDateExplanationText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A root of another type throws ClassCastException.
      return new ActivityChooseEventDateBinding((LinearLayout) rootView, idAvailableDatesList,
          idEventDateExplanationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
