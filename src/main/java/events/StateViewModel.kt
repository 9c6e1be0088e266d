package events

import kotlinx.coroutines.flow.StateFlow

/**
 * An [EventViewModel] whose state is of one type [S], starting at [initial]; its screen reads
 * [state] and collects [stateFlow].
 */
abstract class StateViewModel<S>(private val initial: S) : EventViewModel() {

    override val initialState: Any?
        get() = initial

    /** The current state. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getCurrentState")
    val state: S
        get() = getState() as S

    /** The state as it changes (each value an [S]). */
    val stateFlow: StateFlow<Any?>
        get() = stateChanges()
}
