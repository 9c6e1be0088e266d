/*
 * Keeps a private, insertion-ordered map of per-feature context maps next to a feature logger.
 */
package telemetry.core

import java.util.LinkedHashMap
import telemetry.feature.FeatureLogger

class FeatureContextHolder(
    val internalLogger: FeatureLogger
) {
    private val featureContexts = LinkedHashMap<String, MutableMap<String, Any?>>()
}
