/*
 * Cancels one notification when run: it holds a foreground service and a notification id, gets
 * NotificationManager from that service and cancels the notification with that id.
 */
package work;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.getSystemService(android.app.NotificationManager.class).cancel(this.notificationId);
    }
}
