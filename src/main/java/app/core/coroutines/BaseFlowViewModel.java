/*
 * Abstract base view model that gives a screen a state StateFlow, a read-only stream of one-off
 * events and an action hook. LazyInitializer builds the two state flows on first access, one with
 * selector 0 and one with selector 1, and getState hands out the selector-1 flow. Events go
 * through a shared flow with no replay and no buffer.
 */
package app.core.coroutines;

import kotlin.LazyKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.Lazy;

public abstract class BaseFlowViewModel<S, A> extends BaseViewModel {
    public final Lazy stateFlow$delegate;

    public final Lazy eventChannel$delegate;

    public final MutableSharedFlow eventFlow;

    public final SharedFlow readonlyEvents;

    public BaseFlowViewModel() {
        stateFlow$delegate = LazyKt.lazy(new LazyInitializer(this, 0));

        eventChannel$delegate = LazyKt.lazy(new LazyInitializer(this, 1));

        // With replay 0, no extra buffer and SUSPEND, an emit waits until each current subscriber
        // has taken the value, and a value emitted while nobody collects is dropped.
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        readonlyEvents = FlowKt.asSharedFlow(eventFlow);
    }

    public final StateFlow<S> getEventChannel() {
        // A lazy result that is not a StateFlow fails here with ClassCastException on first
        // access.
        return (StateFlow) eventChannel$delegate.getValue();
    }

    public final StateFlow<S> getStateFlow() {
        return (StateFlow) stateFlow$delegate.getValue();
    }

    public abstract S loadData();

    // The screen's state and its one-off events, under the names the screens read them by.
    public final StateFlow<S> getState() {
        return getEventChannel();
    }

    public final SharedFlow<Object> getEvents() {
        return readonlyEvents;
    }

    // What the screen asks for; view models that take actions override it.
    public void handleAction(A action) {
    }
}
