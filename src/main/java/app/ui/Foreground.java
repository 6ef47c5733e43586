/*
 * Counts started activities through the lifecycle callbacks and tells the listeners when the count
 * leaves zero or returns to zero. Only the started and stopped callbacks act; the others are
 * empty. The changingConfigurations flag, set on each stop, keeps a rotation from being reported
 * as leaving and returning.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is started and tells the listeners when the app comes
 * to the foreground or goes to the background. Registered once by the application.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

  public interface Listener {
    void onBecameForeground();

    void onBecameBackground();
  }

  public static Foreground instance;

  /**
   * Copy-on-write, so listeners can be added or removed, even from inside a callback, while the
   * loops below iterate.
   */
  public final List<Listener> listeners = new CopyOnWriteArrayList<>();

  private int startedActivities = 0;

  private boolean changingConfigurations = false;

  public boolean isForeground() {
    return startedActivities > 0;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    startedActivities++;
    // Example: A starts (count 1, foreground event), B starts (2), A stops (1), no events. If A
    // stopped for a rotation, the flag is still true at its restart, so no second foreground event
    // fires.
    if (startedActivities == 1 && !changingConfigurations) {
      for (Listener listener : listeners) {
        listener.onBecameForeground();
      }
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Keeps the count at zero when a stop arrives without a counted start.
    if (startedActivities > 0) {
      startedActivities--;
    }
    // A configuration change restarts the activity at once: the app does not leave the foreground.
    changingConfigurations = activity.isChangingConfigurations();
    if (startedActivities == 0 && !changingConfigurations) {
      for (Listener listener : listeners) {
        listener.onBecameBackground();
      }
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
