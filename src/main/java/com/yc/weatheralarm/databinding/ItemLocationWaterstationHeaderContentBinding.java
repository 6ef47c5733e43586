/*
 * Gives typed, final references to the twelve child views of a layout whose root is a
 * ConstraintLayout: four image icons, four ExtendedTextView value fields and four LinearLayout
 * groups, so callers need no id lookups of their own. inflate creates the layout and passes its
 * root to bind, and bind can also be called on a view already inflated from that layout. bind
 * resolves each required id in a fixed order and constructs the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationWaterstationHeaderContentBinding implements ViewBinding {
  /**
   * Root of the layout as handed to bind; getRoot returns it unchanged, and every other field is a
   * view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ImageView fields hold whatever views bind found under these ids; the binding sets no image
   * or state on them.
   */
  @NonNull
  public final ImageView idFavoriteHeaderInsolationIcon;

  @NonNull
  public final ImageView idFavoriteHeaderMaxTempIcon;

  @NonNull
  public final ImageView idFavoriteHeaderPrecipitationIcon;

  @NonNull
  public final ImageView idFavoriteHeaderPrecipitationProbabilityIcon;

  /**
   * bind casts the view found at each of these ids to ExtendedTextView, so a layout that declares
   * another view class there fails with ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  public final ExtendedTextView idWaterFavoriteHeaderMaxWaterLevel;

  @NonNull
  public final ExtendedTextView idWaterFavoriteHeaderMinWaterLevel;

  @NonNull
  public final ExtendedTextView idWaterFavoriteHeaderWaterFlow;

  @NonNull
  public final ExtendedTextView idWaterFavoriteHeaderWaterLevel;

  /**
   * The LinearLayout fields are named after their layout ids as they stand; renaming an id in the
   * layout changes the matching R.id constant that bind looks up.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Private, so within this class a binding is built only by bind, after it has checked every view
   * for null; it stores the references it is given and does no further lookup.
   */
  private ItemLocationWaterstationHeaderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idFavoriteHeaderInsolationIcon,
      @NonNull ImageView idFavoriteHeaderMaxTempIcon,
      @NonNull ImageView idFavoriteHeaderPrecipitationIcon,
      @NonNull ImageView idFavoriteHeaderPrecipitationProbabilityIcon,
      @NonNull ExtendedTextView idWaterFavoriteHeaderMaxWaterLevel,
      @NonNull ExtendedTextView idWaterFavoriteHeaderMinWaterLevel,
      @NonNull ExtendedTextView idWaterFavoriteHeaderWaterFlow,
      @NonNull ExtendedTextView idWaterFavoriteHeaderWaterLevel,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.idFavoriteHeaderInsolationIcon = idFavoriteHeaderInsolationIcon;
    this.idFavoriteHeaderMaxTempIcon = idFavoriteHeaderMaxTempIcon;
    this.idFavoriteHeaderPrecipitationIcon = idFavoriteHeaderPrecipitationIcon;
    this.idFavoriteHeaderPrecipitationProbabilityIcon = idFavoriteHeaderPrecipitationProbabilityIcon;
    this.idWaterFavoriteHeaderMaxWaterLevel = idWaterFavoriteHeaderMaxWaterLevel;
    this.idWaterFavoriteHeaderMinWaterLevel = idWaterFavoriteHeaderMinWaterLevel;
    this.idWaterFavoriteHeaderWaterFlow = idWaterFavoriteHeaderWaterFlow;
    this.idWaterFavoriteHeaderWaterLevel = idWaterFavoriteHeaderWaterLevel;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemLocationWaterstationHeaderContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationWaterstationHeaderContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because with true LayoutInflater returns the parent instead of the inflated
    // root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.item_location_waterstation_header_content, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether inflated here or elsewhere, and returns a
   * new binding on each call; it throws instead of returning a partial binding.
   */
  @NonNull
  public static ItemLocationWaterstationHeaderContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's arguments, and that order decides which
      // id is reported when several are absent: if the views for R.id.idFavoriteHeader_MaxTempIcon
      // and R.id.idWaterFavoriteHeader_WaterFlow are both missing, the break happens at the first,
      // so only it is named.
      id = R.id.idFavoriteHeader_InsolationIcon;
      ImageView idFavoriteHeaderInsolationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderInsolationIcon == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_MaxTempIcon;
      ImageView idFavoriteHeaderMaxTempIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderMaxTempIcon == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_PrecipitationIcon;
      ImageView idFavoriteHeaderPrecipitationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderPrecipitationIcon == null) {
        break missingId;
      }

      id = R.id.idFavoriteHeader_PrecipitationProbabilityIcon;
      ImageView idFavoriteHeaderPrecipitationProbabilityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteHeaderPrecipitationProbabilityIcon == null) {
        break missingId;
      }

      id = R.id.idWaterFavoriteHeader_MaxWaterLevel;
      ExtendedTextView idWaterFavoriteHeaderMaxWaterLevel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterFavoriteHeaderMaxWaterLevel == null) {
        break missingId;
      }

      id = R.id.idWaterFavoriteHeader_MinWaterLevel;
      ExtendedTextView idWaterFavoriteHeaderMinWaterLevel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterFavoriteHeaderMinWaterLevel == null) {
        break missingId;
      }

      id = R.id.idWaterFavoriteHeader_WaterFlow;
      ExtendedTextView idWaterFavoriteHeaderWaterFlow = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterFavoriteHeaderWaterFlow == null) {
        break missingId;
      }

      id = R.id.idWaterFavoriteHeader_WaterLevel;
      ExtendedTextView idWaterFavoriteHeaderWaterLevel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterFavoriteHeaderWaterLevel == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new ItemLocationWaterstationHeaderContentBinding((ConstraintLayout) rootView,
          idFavoriteHeaderInsolationIcon, idFavoriteHeaderMaxTempIcon,
          idFavoriteHeaderPrecipitationIcon, idFavoriteHeaderPrecipitationProbabilityIcon,
          idWaterFavoriteHeaderMaxWaterLevel, idWaterFavoriteHeaderMinWaterLevel,
          idWaterFavoriteHeaderWaterFlow, idWaterFavoriteHeaderWaterLevel, linearLayout2,
          linearLayout3, linearLayout4, linearLayout5);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null;
    // getResourceName turns that integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
