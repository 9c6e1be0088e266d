package app.tracking

/** A component that records the app's events for analytics. */
interface FeatureContextStoreContract
