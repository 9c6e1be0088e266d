/*
 * Starts a service in the foreground with an explicit service type. If the platform refuses with
 * ForegroundServiceStartNotAllowedException, it logs a warning through WorkManager's Logger and
 * does not rethrow.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import androidx.work.Logger;

public abstract class ForegroundServiceCompat {

    public static void startForegroundWithType(
            final Service service,
            final int notificationId,
            final Notification notification,
            final int foregroundServiceType
    ) {

        // ForegroundServiceStartNotAllowedException exists only from API 31, so ForegroundStarter
        // calls this method only after checking the SDK level.
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException exception) {
            Logger logger = Logger.get();
            // The tag is built with Logger.tagWithPrefix, so the warning is grouped with other
            // WorkManager log output.
            String tag = Logger.tagWithPrefix("SystemFgService");
            logger.warning(tag, "Unable to start foreground service", exception);
        }
    }

}
