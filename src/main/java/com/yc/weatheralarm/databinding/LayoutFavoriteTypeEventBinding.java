/*
 * Binds a LinearLayout-rooted layout that holds three ViewStub placeholders, and exposes each stub
 * as a final field so callers can inflate it later without searching the tree. Callers can reach
 * the binding in two ways. They can inflate the layout through either inflate method, both of
 * which end in bind, or they can pass an already inflated view straight to bind. The constructor
 * is private and is called only after bind has null-checked every stub, so a constructed binding
 * never holds a null field.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class LayoutFavoriteTypeEventBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStub idEventChoosenDateStub;

  @NonNull
  public final ViewStub idEventCustomFieldsStub;

  @NonNull
  public final ViewStub idEventFavoriteDefaultTextStub;

  private LayoutFavoriteTypeEventBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub idEventChoosenDateStub, @NonNull ViewStub idEventCustomFieldsStub,
      @NonNull ViewStub idEventFavoriteDefaultTextStub) {
    this.rootView = rootView;
    this.idEventChoosenDateStub = idEventChoosenDateStub;
    this.idEventCustomFieldsStub = idEventCustomFieldsStub;
    this.idEventFavoriteDefaultTextStub = idEventFavoriteDefaultTextStub;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteTypeEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the caller
    // must supply them when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoriteTypeEventBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always deferred (false) and done by addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.layout_favorite_type_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoriteTypeEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw with id still set to the view that was missing.
    missingId: {
      id = R.id.idEventChoosenDateStub;
      ViewStub idEventChoosenDateStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idEventChoosenDateStub);
      if (idEventChoosenDateStub == null) {
        break missingId;
      }

      id = R.id.idEventCustomFieldsStub;
      ViewStub idEventCustomFieldsStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idEventCustomFieldsStub);
      if (idEventCustomFieldsStub == null) {
        break missingId;
      }

      id = R.id.idEventFavoriteDefaultTextStub;
      ViewStub idEventFavoriteDefaultTextStub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.idEventFavoriteDefaultTextStub);
      if (idEventFavoriteDefaultTextStub == null) {
        break missingId;
      }

      return new LayoutFavoriteTypeEventBinding((LinearLayout) rootView, idEventChoosenDateStub,
          idEventCustomFieldsStub, idEventFavoriteDefaultTextStub);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing
    // custom-fields stub gives a message ending in :id/idEventCustomFieldsStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
