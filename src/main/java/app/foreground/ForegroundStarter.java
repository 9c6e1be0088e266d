/*
 * A Runnable that captures a SystemForegroundService, a notification id, a notification and a
 * service type. When run, it starts the service in the foreground with the call that suits the
 * device's API level. API 31 and above go through ForegroundServiceCompat, which logs a refused
 * start instead of throwing. API 29 and 30 use ForegroundServiceApi29, and older versions fall
 * back to the two-argument startForeground.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {

    public final SystemForegroundService service;
    public final int foregroundServiceType;
    public final Notification notification;
    public final int notificationId;

    public ForegroundStarter(
            final SystemForegroundService service,
            final int notificationId,
            final Notification notification,
            final int foregroundServiceType
    ) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdk = Build.VERSION.SDK_INT;
        // For example, SDK 30 fails this check, passes the next one and takes the API 29 path.
        if (sdk >= 31) {
            ForegroundServiceCompat.startForegroundWithType(service, notificationId, notification, foregroundServiceType);
        } else if (sdk >= 29) {
            ForegroundServiceApi29.startForegroundWithType(service, notificationId, notification, foregroundServiceType);
        } else {
            // On this path foregroundServiceType is not passed, so the service starts without a
            // declared type.
            service.startForeground(notificationId, notification);
        }
    }


}
