package app.tracking

/** A receiver of the telemetry that the tracking components produce. */
interface TrackerSink
