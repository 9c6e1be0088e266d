/*
 * Collects an upstream flow through a MainStateFlow built from the downstream collector, the view
 * model and a mode index. collect picks the mode from index and hands the wrapper to
 * upstream.collect. It passes COROUTINE_SUSPENDED back to its caller so the coroutine can be
 * resumed later, and otherwise returns Unit once upstream completes.
 */
package app.click;

import com.branelor.app.main.activity.MainActivityViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingFlow implements Flow {
    public final int index;
    public final Flow upstream;
    public final MainActivityViewModel model;

    public CollectingFlow(Flow upstream, MainActivityViewModel mainActivityViewModel,
                          int index) {
        this.index = index;
        this.upstream = upstream;
        this.model = mainActivityViewModel;
    }

    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Indexes 0, 1 and 2 pass through as the mode. Every other value, such as 7 or -1, takes
        // the default branch and uses mode 3.
        switch (this.index) {
            case 0:
                Object obj = this.upstream.collect(new MainStateFlow(collector, this.model, 0),
                        continuation);
                // Returning the suspended marker unchanged lets the caller suspend instead of
                // treating collection as finished.
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
                return Unit.INSTANCE;
            case 1:
                Object obj2 = this.upstream.collect(new MainStateFlow(collector, this.model, 1),
                        continuation);
                if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return Unit.INSTANCE;
            case 2:
                Object obj3 = this.upstream.collect(new MainStateFlow(collector, this.model, 2),
                        continuation);
                if (obj3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj3;
                }
                return Unit.INSTANCE;
            default:
                Object obj4 = this.upstream.collect(new MainStateFlow(collector, this.model, 3),
                        continuation);
                if (obj4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj4;
                }
                return Unit.INSTANCE;
        }
    }
}
