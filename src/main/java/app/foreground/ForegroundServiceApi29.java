package app.foreground;

import android.app.Notification;
import android.app.Service;

import androidx.annotation.RequiresApi;

/**
 * The typed startForeground call of API 29 and 30 (no start-not-allowed exception there yet).
 */
@RequiresApi(29)
public final class ForegroundServiceApi29 {
    private ForegroundServiceApi29() {
    }

    public static void startForegroundWithType(
            final Service service,
            final int notificationId,
            final Notification notification,
            final int foregroundServiceType
    ) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
