package analytics

/** What the view models send their events and flag reads through: the app's FeatureFlags client. */
typealias AnalyticsTracker = app.flags.FeatureFlags
