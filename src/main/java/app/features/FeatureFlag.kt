package app.features

import com.datadog.android.api.feature.Feature

/** The SDK features, each with the feature names registered under it; DEFAULT for any other. */
enum class FeatureFlag(val features: List<String>) {
    RUM(listOf(Feature.RUM_FEATURE_NAME)),
    LOGS(listOf(Feature.LOGS_FEATURE_NAME)),
    TRACING(listOf(Feature.TRACING_FEATURE_NAME)),
    SESSION_REPLAY(listOf(Feature.SESSION_REPLAY_FEATURE_NAME, Feature.SESSION_REPLAY_RESOURCES_FEATURE_NAME)),
    NDK_CRASH_REPORTS(listOf(Feature.NDK_CRASH_REPORTS_FEATURE_NAME)),
    DEFAULT(emptyList())
}
