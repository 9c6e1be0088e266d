/*
 * Records each tracked event as a custom action on Datadog's global RUM monitor, passing the event
 * name and its property map unchanged.
 */
package app.tracking

import android.content.Context
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumActionType

class EventTracker(
    val context: Context
) : FeatureContextStoreContract {

    fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>
    ) {
        // The tracking system is fixed here, so every call takes the AnalyticsTrackingSystem
        // branch.
        val trackingSystem: Any = AnalyticsTrackingSystem
        when (trackingSystem) {
            AnalyticsTrackingSystem -> GlobalRumMonitor.get().addAction(
                RumActionType.CUSTOM,
                eventName,
                properties
            )
            NoOpTrackingSystem -> null
        }
    }

}
