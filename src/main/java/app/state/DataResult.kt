package app.state

/** A loaded value (the state of a source that was read successfully). */
data class DataResult(val value: Any?)
