package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import logging.Logger2;

public abstract class ForegroundServiceCompat {

    public static void startForegroundWithType(
            final Service service,
            final int notificationId,
            final Notification notification,
            final int foregroundServiceType
    ) {

        // From API 31 this may throw ForegroundServiceStartNotAllowedException. It is swallowed,
        // so the service stays out of the foreground.
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException exception) {
            Logger2 logger = Logger2.get();
            String tag = SystemForegroundService.TAG;
            // The warning is written only when the configured level admits WARN.
            if (logger.loggingLevel <= Log.WARN) {
                Log.w(tag, "Unable to start foreground service", exception);
            }
        }
    }

}
