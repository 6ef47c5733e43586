/*
 * Gives typed access to the seven views of the appstart_fragment2 layout, including the two
 * ExtendedButton fields idButtonLoc and idButtonPush. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It stops at the first one missing and throws with
 * its resource name; otherwise it builds an instance whose fields are all final. The root must be
 * a RelativeLayout and doubles as mainFrame.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedButton;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AppstartFragment2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appStartBackgroundImageView2;

  /**
   * Read from R.id.appstart_Subtitle, with a capital S, so this layout's subtitle id differs from
   * the one AppStartFragmentBinding uses for its field of the same name.
   */
  @NonNull
  public final ExtendedTextView appstartSubtitle;

  @NonNull
  public final ExtendedTextView appstartTitle;

  @NonNull
  public final ExtendedButton idButtonLoc;

  @NonNull
  public final ExtendedButton idButtonPush;

  /**
   * Not found by id; bind assigns the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainFrame;

  @NonNull
  public final FrameLayout whiteFrame;

  private AppstartFragment2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appStartBackgroundImageView2,
      @NonNull ExtendedTextView appstartSubtitle, @NonNull ExtendedTextView appstartTitle,
      @NonNull ExtendedButton idButtonLoc, @NonNull ExtendedButton idButtonPush,
      @NonNull RelativeLayout mainFrame, @NonNull FrameLayout whiteFrame) {
    this.rootView = rootView;
    this.appStartBackgroundImageView2 = appStartBackgroundImageView2;
    this.appstartSubtitle = appstartSubtitle;
    this.appstartTitle = appstartTitle;
    this.idButtonLoc = idButtonLoc;
    this.idButtonPush = idButtonPush;
    this.mainFrame = mainFrame;
    this.whiteFrame = whiteFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppstartFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppstartFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself; parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.appstart_fragment2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppstartFragment2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below. Example: if idButtonPush is
    // missing, id holds R.id.idButtonPush, so the message names it, and the four views found
    // before it are discarded.
    missingId: {
      id = R.id.app_start_background_image_view2;
      ImageView appStartBackgroundImageView2 = ViewBindings.findChildViewById(rootView, R.id.app_start_background_image_view2);
      if (appStartBackgroundImageView2 == null) {
        break missingId;
      }

      id = R.id.appstart_Subtitle;
      ExtendedTextView appstartSubtitle = ViewBindings.findChildViewById(rootView, R.id.appstart_Subtitle);
      if (appstartSubtitle == null) {
        break missingId;
      }

      id = R.id.appstart_title;
      ExtendedTextView appstartTitle = ViewBindings.findChildViewById(rootView, R.id.appstart_title);
      if (appstartTitle == null) {
        break missingId;
      }

      id = R.id.idButtonLoc;
      ExtendedButton idButtonLoc = ViewBindings.findChildViewById(rootView, R.id.idButtonLoc);
      if (idButtonLoc == null) {
        break missingId;
      }

      id = R.id.idButtonPush;
      ExtendedButton idButtonPush = ViewBindings.findChildViewById(rootView, R.id.idButtonPush);
      if (idButtonPush == null) {
        break missingId;
      }

      // Cast without a lookup; id still holds R.id.idButtonPush, and a non-RelativeLayout root
      // throws ClassCastException here.
      RelativeLayout mainFrame = (RelativeLayout) rootView;

      id = R.id.whiteFrame;
      FrameLayout whiteFrame = ViewBindings.findChildViewById(rootView, R.id.whiteFrame);
      if (whiteFrame == null) {
        break missingId;
      }

      return new AppstartFragment2Binding((RelativeLayout) rootView, appStartBackgroundImageView2,
          appstartSubtitle, appstartTitle, idButtonLoc, idButtonPush, mainFrame, whiteFrame);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
