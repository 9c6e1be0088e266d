package app.tracking

/** Where EventTracker sends events: the analytics (Datadog RUM) system. */
object AnalyticsTrackingSystem
