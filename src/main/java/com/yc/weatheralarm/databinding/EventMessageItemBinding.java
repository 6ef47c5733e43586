/*
 * Binds event_message_item, a LinearLayout holding two ExtendedTextView children, a general
 * message title and the message text. bind looks both up by id, title first, and builds the
 * binding only if both exist. Otherwise it throws NullPointerException naming the first absent id,
 * so callers never get a binding with null fields.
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
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EventMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView idEventGeneralMessageTitle;

  @NonNull
  public final ExtendedTextView idEventMessageText;

  private EventMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView idEventGeneralMessageTitle,
      @NonNull ExtendedTextView idEventMessageText) {
    this.rootView = rootView;
    this.idEventGeneralMessageTitle = idEventGeneralMessageTitle;
    this.idEventMessageText = idEventMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens below when asked, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.event_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMessageItemBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // If only idEventMessageText is missing, the title lookup passes, id moves to
    // R.id.idEventMessageText, and the break reports that name.
    missingId: {
      id = R.id.idEventGeneralMessageTitle;
      ExtendedTextView idEventGeneralMessageTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idEventGeneralMessageTitle == null) {
        break missingId;
      }

      id = R.id.idEventMessageText;
      ExtendedTextView idEventMessageText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idEventMessageText == null) {
        break missingId;
      }

      return new EventMessageItemBinding((LinearLayout) rootView, idEventGeneralMessageTitle,
          idEventMessageText);
    }
    // The resource name is looked up only after a miss, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
