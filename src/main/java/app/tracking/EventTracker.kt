package app.tracking

import android.content.Context
import hl.b_2
import hl.d_2

class EventTracker(
    val context: Context
) : FeatureContextStoreContract {

    fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>
    ) {
        // The system is fixed to AnalyticsTrackingSystem, so the NoOpTrackingSystem branch never
        // runs here.
        val trackingSystem: Any = AnalyticsTrackingSystem
        when (trackingSystem) {
            AnalyticsTrackingSystem -> b_2.b().j(
                d_2.CUSTOM,
                eventName,
                properties
            )
            NoOpTrackingSystem -> null
        }
    }

}
