package app.core.coroutines;

import com.launchdarkly.sdk.android.i0_2;
import ev.b2_2;
import ev.i1_2;
import ev.j1_2;
import ev.o1;
import ev.p1_2;
import kotlin.Lazy;

public abstract class BaseFlowViewModel  extends BaseViewModel{
    public final Lazy stateFlow$delegate;

    public final Lazy eventChannel$delegate;

    public final o1 eventFlow;

    public final j1_2 readonlyEvents;

    public BaseFlowViewModel() {
        // Both delegates are built on first access: LazyInitializer index 0 for the state flow, 1
        // for the event channel.
        stateFlow$delegate = i0_2.H(new LazyInitializer(this, 0));

        eventChannel$delegate = i0_2.H(new LazyInitializer(this, 1));

        // Created once per view model and shared with readonlyEvents.
        eventFlow = p1_2.b(0, 0, null, 7);
        readonlyEvents = new j1_2(eventFlow);
    }

    public final b2_2 getEventChannel() {
        return (b2_2) eventChannel$delegate.getValue();
    }

    public final i1_2 getStateFlow() {
        return (i1_2) stateFlow$delegate.getValue();
    }

    public abstract Object loadData();
}
