/*
 * Posts a notification when run, using the NotificationManager taken from the held foreground
 * service. NotificationManager.notify replaces any notification that has the same id, so running
 * this again with a new Notification updates that entry instead of adding another.
 */
package work;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.getSystemService(android.app.NotificationManager.class).notify(this.notificationId, this.notification);
    }
}
