package analytics

// The app's analytics tracker interface (EventTracker implements it); the application injects it
// under the same interface, imported as Analytics.
typealias Analytics = app.tracking.FeatureContextStoreContract
