/*
 * Wraps the edit-mode overlay layout, a LinearLayout root holding a RelativeLayout wrapper and two
 * ImageViews. inflate builds the view tree and hands it to bind, which resolves the three children
 * in order and throws naming the first missing id; only when all exist does the constructor run.
 * The root object is stored twice, as rootView and as idTileOverlayRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class EditModeOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editOverlayWrapper;

  @NonNull
  public final ImageView idExpandImage;

  @NonNull
  public final ImageView idRemoveImage;

  @NonNull
  public final LinearLayout idTileOverlayRoot;

  private EditModeOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editOverlayWrapper, @NonNull ImageView idExpandImage,
      @NonNull ImageView idRemoveImage, @NonNull LinearLayout idTileOverlayRoot) {
    this.rootView = rootView;
    this.editOverlayWrapper = editOverlayWrapper;
    this.idExpandImage = idExpandImage;
    this.idRemoveImage = idRemoveImage;
    this.idTileOverlayRoot = idTileOverlayRoot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditModeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditModeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and adding afterwards gives both overloads one code path;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_mode_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditModeOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.editOverlayWrapper;
      RelativeLayout editOverlayWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.editOverlayWrapper);
      if (editOverlayWrapper == null) {
        break missingId;
      }

      id = R.id.idExpandImage;
      ImageView idExpandImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idExpandImage);
      if (idExpandImage == null) {
        break missingId;
      }

      id = R.id.idRemoveImage;
      ImageView idRemoveImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idRemoveImage);
      if (idRemoveImage == null) {
        break missingId;
      }

      // The root view itself is this field, so it is taken by cast instead of a child search,
      // which only looks below rootView.
      LinearLayout idTileOverlayRoot = (LinearLayout) rootView;

      return new EditModeOverlayBinding((LinearLayout) rootView, editOverlayWrapper, idExpandImage,
          idRemoveImage, idTileOverlayRoot);
    }
    // id still holds the last lookup tried, the one that returned null. A root that is not a
    // LinearLayout fails instead with ClassCastException at the casts above, and only after all
    // three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
