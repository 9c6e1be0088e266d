package app.tracking

/** A tracking system that drops every event. */
object NoOpTrackingSystem
