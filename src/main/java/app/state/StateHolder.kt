package app.state

/** A loaded state that holds its [value]. */
class StateHolder(val value: Any?)
