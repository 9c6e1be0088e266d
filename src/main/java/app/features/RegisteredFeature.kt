package app.features

import com.datadog.android.api.feature.Feature

/** A feature registered with the SDK core, by which events are routed to it. */
class RegisteredFeature(val feature: Feature)
