package appbase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the application's activities: how many are started (the app is in the foreground
 * while any is) and which one was resumed last. Kind 0 is the application's own tracker.
 */
class ActivityTracker(val kind: Int, val application: Application) : Application.ActivityLifecycleCallbacks {

    var startedCount = 0
        private set

    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity? get() = current?.get()

    val isInForeground: Boolean get() = startedCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
