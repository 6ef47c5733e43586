/*
 * Wraps the inflated event_default_text_item layout, a LinearLayout root holding nine child views,
 * and exposes each child as a final field so callers avoid repeated lookups. Either inflate
 * overload builds the tree and hands it to bind. bind looks up every required child by id in a
 * fixed order and calls the private constructor only when all nine are found. The first absent id
 * aborts with a NullPointerException that names it, so a binding always reflects the tree as it
 * stood when bind ran.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EventDefaultTextItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout to fill it, so the layout
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evenDetailsImageView;

  @NonNull
  public final LinearLayout eventDefaultTextTitleSection;

  @NonNull
  public final FrameLayout eventTextExpandContainer;

  @NonNull
  public final ExtendedTextView idEventDefaultText;

  /**
   * Refers to the stub itself, not the content it inflates; a ViewStub removes itself from its
   * parent when inflated, so after that this field points at a view no longer in the tree.
   */
  @NonNull
  public final ViewStub idEventMessagesStub;

  @NonNull
  public final ExtendedTextView idFavoriteHeaderDates;

  @NonNull
  public final ExtendedTextView idFavoriteHeaderSubText;

  @NonNull
  public final ExtendedTextView idFavoriteHeaderSubtitle;

  @NonNull
  public final LinearLayout idLocationEventDefaultTextContainer;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private EventDefaultTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evenDetailsImageView,
      @NonNull LinearLayout eventDefaultTextTitleSection,
      @NonNull FrameLayout eventTextExpandContainer,
      @NonNull ExtendedTextView idEventDefaultText, @NonNull ViewStub idEventMessagesStub,
      @NonNull ExtendedTextView idFavoriteHeaderDates,
      @NonNull ExtendedTextView idFavoriteHeaderSubText,
      @NonNull ExtendedTextView idFavoriteHeaderSubtitle,
      @NonNull LinearLayout idLocationEventDefaultTextContainer) {
    this.rootView = rootView;
    this.evenDetailsImageView = evenDetailsImageView;
    this.eventDefaultTextTitleSection = eventDefaultTextTitleSection;
    this.eventTextExpandContainer = eventTextExpandContainer;
    this.idEventDefaultText = idEventDefaultText;
    this.idEventMessagesStub = idEventMessagesStub;
    this.idFavoriteHeaderDates = idFavoriteHeaderDates;
    this.idFavoriteHeaderSubText = idFavoriteHeaderSubText;
    this.idFavoriteHeaderSubtitle = idFavoriteHeaderSubtitle;
    this.idLocationEventDefaultTextContainer = idLocationEventDefaultTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDefaultTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDefaultTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the parent only supplies layout params; attaching is done by
    // addView below, which throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.event_default_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDefaultTextItemBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that failed, and success returns from inside, so code after the block runs only on a miss.
    // For example, if idFavoriteHeader_dates is absent, the first five lookups pass, id is left as
    // R.id.idFavoriteHeader_dates, and that name is reported.
    missingId: {
      id = R.id.evenDetailsImageView;
      // ViewBindings.findChildViewById is called with the id and the root view; a null result is treated as a view missing
      // from the layout, and a view of another type fails the cast with ClassCastException.
      ImageView evenDetailsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (evenDetailsImageView == null) {
        break missingId;
      }

      id = R.id.eventDefaultTextTitleSection;
      LinearLayout eventDefaultTextTitleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventDefaultTextTitleSection == null) {
        break missingId;
      }

      id = R.id.eventTextExpandContainer;
      FrameLayout eventTextExpandContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventTextExpandContainer == null) {
        break missingId;
      }

      id = R.id.idEventDefaultText;
      ExtendedTextView idEventDefaultText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idEventDefaultText == null) {
        break missingId;
      }

      // Because an inflated ViewStub leaves the hierarchy, binding a tree whose stub was already
      // inflated stops here.
      id = R.id.idEventMessagesStub;
      ViewStub idEventMessagesStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (idEventMessagesStub == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_dates;
      ExtendedTextView idFavoriteHeaderDates = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderDates == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_subText;
      ExtendedTextView idFavoriteHeaderSubText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderSubText == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_subtitle;
      ExtendedTextView idFavoriteHeaderSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.idLocationEventDefaultTextContainer;
      LinearLayout idLocationEventDefaultTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLocationEventDefaultTextContainer == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrongly typed root
      // would raise ClassCastException.
      return new EventDefaultTextItemBinding((LinearLayout) rootView, evenDetailsImageView,
          eventDefaultTextTitleSection, eventTextExpandContainer, idEventDefaultText,
          idEventMessagesStub, idFavoriteHeaderDates, idFavoriteHeaderSubText,
          idFavoriteHeaderSubtitle, idLocationEventDefaultTextContainer);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
