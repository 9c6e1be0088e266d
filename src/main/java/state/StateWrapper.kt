package state

/** A state value of a flow, whose [app.flags.OneShotValue.data] is the content. */
typealias StateWrapper = app.flags.OneShotValue<*>
