package app.actions

/** A callback that receives one value and gives back its result. */
typealias SwitchingLambda = (Any?) -> Any?
