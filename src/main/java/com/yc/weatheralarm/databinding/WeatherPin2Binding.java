/*
 * Binds the weather pin layout, whose root is a RelativeLayout. The layout holds an image, two
 * LinearLayouts and four text views. inflate loads the layout and passes its root to bind. bind
 * looks up seven views in declaration order and stores them in final fields. If any view is
 * missing, bind throws and names that view.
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
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WeatherPin2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTemp2;

  @NonNull
  public final ExtendedTextView tvCityName;

  @NonNull
  public final ExtendedTextView tvLine;

  @NonNull
  public final ExtendedTextView tvMaxTemp;

  @NonNull
  public final ExtendedTextView tvMinTemp;

  private WeatherPin2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull LinearLayout llTemp, @NonNull LinearLayout llTemp2,
      @NonNull ExtendedTextView tvCityName, @NonNull ExtendedTextView tvLine,
      @NonNull ExtendedTextView tvMaxTemp, @NonNull ExtendedTextView tvMinTemp) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.llTemp = llTemp;
    this.llTemp2 = llTemp2;
    this.tvCityName = tvCityName;
    this.tvLine = tvLine;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherPin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherPin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the pin root is returned and the parent only shapes its
    // layout params. Attaching happens in addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weather_pin2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherPin2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. For
    // example, if tvCityName is present but tvLine is absent, the message names tvLine.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llTemp2;
      LinearLayout llTemp2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTemp2 == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      ExtendedTextView tvCityName = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvLine;
      ExtendedTextView tvLine = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvMaxTemp;
      ExtendedTextView tvMaxTemp = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tvMinTemp;
      ExtendedTextView tvMinTemp = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      // tvCityName, tvLine, tvMaxTemp and tvMinTemp share one type, as do llTemp and llTemp2. A
      // swapped argument would compile but fill the wrong field.
      return new WeatherPin2Binding((RelativeLayout) rootView, imageView1, llTemp, llTemp2,
          tvCityName, tvLine, tvMaxTemp, tvMinTemp);
    }
    // The exception message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
