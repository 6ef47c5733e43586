package app.ui;

import android.view.View;

/**
 * Class that implements Runnable to be used when disabling a view click.
 */
public final class ClickEnabler implements Runnable {

  public final View v;

  public ClickEnabler(View view) {
    this.v = view;
  }

  @Override
  public final void run() {
    // Runs later on the view's thread to undo disableClickTemporarily.
    v.setClickable(true);
  }
}
