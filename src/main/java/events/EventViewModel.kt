/*
 * Holds a view state in a StateFlow and emits added events into a shared flow on viewModelScope.
 * add accepts an event only if handlers has an entry for its runtime class. Event collectors take
 * mutex while they handle an event and set the state.
 */
package events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

abstract class EventViewModel : ViewModel() {

    protected abstract val initialState: Any?

    private val mutableState by lazy { MutableStateFlow(initialState) }
    private val state by lazy { mutableState.asStateFlow() }

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     */
    private val events = MutableSharedFlow<Any?>(replay = 1)

    private val handlers = mutableMapOf<Class<*>, Any>()

    private val lock = Mutex()

    /** The lock the event collectors hold while they handle an event and set the state. */
    val mutex: Mutex
        get() = lock

    fun add(event: Any?) {
        // A null event throws here. The lookup uses the exact runtime class, so a subclass
        // instance needs its own entry.
        val eventType = event!!.javaClass

        if (handlers.containsKey(eventType).not())
            throw Exception("add(${eventType.name}) was called without a registered event handler." +
                    "Make sure to register a handler via on<${eventType.name}>((event, emit) {...})")

        viewModelScope.launch {
            events.emit(event)
        }
    }

    fun setState(state: Any?) {
        if (state == getState()) return
        mutableState.value = state
    }

    /** The state as it changes. */
    fun stateChanges(): StateFlow<Any?> = state

    fun getState(): Any? {
        return state.value
    }
}
