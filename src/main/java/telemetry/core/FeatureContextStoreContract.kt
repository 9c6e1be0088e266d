package telemetry.core

import java.util.LinkedHashMap
import telemetry.context.DatadogContext

/** Stores the context of each telemetry feature and builds the full context. */
interface FeatureContextStoreContract {
    fun getFeatureContext(feature: String): Map<String, Any?>

    fun setFeatureContext(feature: String, context: LinkedHashMap<String, Any?>)

    fun getContext(): DatadogContext
}
