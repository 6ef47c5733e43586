/*
 * Binds the web view layout to typed references: a LinearLayout root holding two FrameLayouts and
 * a WebView. inflate loads the layout and passes the root to bind. bind looks up the three views
 * in order and stores them in final fields. The first view that is missing makes bind throw and
 * name it.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webMainHolder;

  /**
   * webOverlay and webMainHolder are both FrameLayouts and are found by separate ids, so each is a
   * distinct view with its own field.
   */
  @NonNull
  public final FrameLayout webOverlay;

  /**
   * Stored as found; bind configures nothing on the WebView.
   */
  @NonNull
  public final WebView webView;

  private WebViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout webMainHolder,
      @NonNull FrameLayout webOverlay, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webMainHolder = webMainHolder;
    this.webOverlay = webOverlay;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the root is returned and the parent only supplies layout
    // params. addView below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the throw with id set to the failed lookup. If
    // web_overlay is missing, for example, the message names web_overlay.
    missingId: {
      id = R.id.web_main_holder;
      FrameLayout webMainHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webMainHolder == null) {
        break missingId;
      }

      id = R.id.web_overlay;
      FrameLayout webOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webOverlay == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The two FrameLayout arguments share a type, so swapping them would compile but fill the
      // wrong fields. The root cast admits only a LinearLayout.
      return new WebViewLayoutBinding((LinearLayout) rootView, webMainHolder, webOverlay, webView);
    }
    // getResourceName maps the failed numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
