package app.state

/**
 * Whether a list filter is on; values pass through only while it is off.
 */
class FilterState(var enabled: Boolean = false)
