/*
 * Binds the template layout, whose RelativeLayout root holds text, image, overlay, shimmer, Lottie
 * and toolbar views, to typed fields. inflate builds the tree and passes it to bind, which finds
 * each child by id. The toolbar view is handed to ToolbarBinding.bind and the result is stored as
 * a nested binding. The root field and rootView are the same object, and bind either returns a
 * fully populated object or throws naming the first view it could not find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedTextView closeBtn;

  @NonNull
  public final ImageView closeImgBtn;

  @NonNull
  public final ConstraintLayout detailsOverlay;

  @NonNull
  public final ImageView icnLogowa;

  @NonNull
  public final FrameLayout idWrapper;

  /**
   * overlayBottom and overlayTop are kept as plain Views; bind casts neither, so any view type
   * under these ids is accepted.
   */
  @NonNull
  public final View overlayBottom;

  @NonNull
  public final View overlayTop;

  /**
   * Same RelativeLayout as rootView, taken from the root itself in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Nested binding built by ToolbarBinding.bind from the view with id toolbar; the raw View itself
   * is not kept in a field here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LottieAnimationView tutorialLottie;

  @NonNull
  public final ExtendedTextView tutorialSubtitle;

  @NonNull
  public final ExtendedTextView tutorialTitle;

  private TemplateBinding(@NonNull RelativeLayout rootView, @NonNull ExtendedTextView closeBtn,
      @NonNull ImageView closeImgBtn, @NonNull ConstraintLayout detailsOverlay,
      @NonNull ImageView icnLogowa, @NonNull FrameLayout idWrapper, @NonNull View overlayBottom,
      @NonNull View overlayTop, @NonNull RelativeLayout root,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ToolbarBinding toolbar,
      @NonNull LottieAnimationView tutorialLottie, @NonNull ExtendedTextView tutorialSubtitle,
      @NonNull ExtendedTextView tutorialTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeImgBtn = closeImgBtn;
    this.detailsOverlay = detailsOverlay;
    this.icnLogowa = icnLogowa;
    this.idWrapper = idWrapper;
    this.overlayBottom = overlayBottom;
    this.overlayTop = overlayTop;
    this.root = root;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.tutorialLottie = tutorialLottie;
    this.tutorialSubtitle = tutorialSubtitle;
    this.tutorialTitle = tutorialTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and only when attachToParent is
    // true, so a null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order, and the first null breaks out with id still set to the
   * missing view. For example, if the first seven views are found but shimmerContainer is not, the
   * toolbar, Lottie and tutorial text lookups never run and the message names shimmerContainer.
   */
  @NonNull
  public static TemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ExtendedTextView closeBtn = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.closeBtn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeImgBtn;
      ImageView closeImgBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeImgBtn);
      if (closeImgBtn == null) {
        break missingId;
      }

      id = R.id.detailsOverlay;
      ConstraintLayout detailsOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.detailsOverlay);
      if (detailsOverlay == null) {
        break missingId;
      }

      // This id uses an underscore, R.id.icn_logowa, while the field is icnLogowa; the id name is
      // what appears in an error message.
      id = R.id.icn_logowa;
      ImageView icnLogowa = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icn_logowa);
      if (icnLogowa == null) {
        break missingId;
      }

      id = R.id.idWrapper;
      FrameLayout idWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.idWrapper);
      if (idWrapper == null) {
        break missingId;
      }

      id = R.id.overlayBottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, R.id.overlayBottom);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.overlayTop;
      View overlayTop = ViewBindings.findChildViewById(rootView, R.id.overlayTop);
      if (overlayTop == null) {
        break missingId;
      }

      // Cast without a lookup and without changing id. A root that is not a RelativeLayout throws
      // ClassCastException here, before shimmerContainer is searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerContainer);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's subtree is bound only after the toolbar view is confirmed present, so
      // ToolbarBinding.bind never gets null from here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tutorialLottie;
      LottieAnimationView tutorialLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.tutorialLottie);
      if (tutorialLottie == null) {
        break missingId;
      }

      id = R.id.tutorialSubtitle;
      ExtendedTextView tutorialSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tutorialSubtitle);
      if (tutorialSubtitle == null) {
        break missingId;
      }

      id = R.id.tutorialTitle;
      ExtendedTextView tutorialTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tutorialTitle);
      if (tutorialTitle == null) {
        break missingId;
      }

      // rootView and root are passed as the same object, and the nested toolbar binding goes in
      // place of the raw view.
      return new TemplateBinding((RelativeLayout) rootView, closeBtn, closeImgBtn,
          detailsOverlay, icnLogowa, idWrapper, overlayBottom, overlayTop, root,
          shimmerContainer, binding_toolbar, tutorialLottie, tutorialSubtitle, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
