/*
 * Wraps the no_connection_widget layout, exposing its LinearLayout root as idContainer along with
 * the ExtendedTextView that shows the info message. inflate inflates and then calls bind, which
 * casts the root and requires the message view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

@SuppressWarnings("all")
public final class NoConnectionWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root rather than a child lookup.
   */
  @NonNull
  public final LinearLayout idContainer;

  @NonNull
  public final ExtendedTextView idInfoMessage;

  private NoConnectionWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idContainer, @NonNull ExtendedTextView idInfoMessage) {
    this.rootView = rootView;
    this.idContainer = idContainer;
    this.idInfoMessage = idInfoMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params from parent still apply. Adding to parent
    // happens only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.no_connection_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionWidgetBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before the message view is
    // searched.
    LinearLayout idContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.idInfoMessage;
      // A null result means the layout lacks idInfoMessage and leads to the NullPointerException
      // below, which names it.
      ExtendedTextView idInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (idInfoMessage == null) {
        break missingId;
      }

      return new NoConnectionWidgetBinding((LinearLayout) rootView, idContainer, idInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
