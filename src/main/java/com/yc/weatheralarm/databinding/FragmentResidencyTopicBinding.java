/*
 * Binds a small screen made of a RecyclerView and a nested button holder under a LinearLayout
 * root. bind first finds the button holder and wraps it in ButtonHolderBinding, then finds the
 * RecyclerView. It either builds the binding or throws, naming the missing ID. getRoot returns the
 * root for the host to display.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the fragment_residency_topic layout: the list of one residency topic's
 * items and the button holder below it.
 */
public final class FragmentResidencyTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not the raw view, built from the view with ID buttonHolder.
   */
  @NonNull
  public final ButtonHolderBinding buttonHolder;

  /**
   * Only the view reference. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentResidencyTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolderBinding buttonHolder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidencyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidencyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_residency_topic, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidencyTopicBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // A null lookup breaks out to the throw at the end, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.buttonHolder;
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      // Built before recyclerView is looked up. Any exception from ButtonHolderBinding.bind
      // propagates out of this method first.
      ButtonHolderBinding binding_buttonHolder = ButtonHolderBinding.bind(buttonHolder);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentResidencyTopicBinding((LinearLayout) rootView, binding_buttonHolder,
          recyclerView);
    }
    // Only two IDs can end up here: buttonHolder, or recyclerView if the holder was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
