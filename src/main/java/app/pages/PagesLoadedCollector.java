/*
 * Suspend lambda that reports each School it is called with to PagesViewModel as a
 * CurrentSchoolChanged event. invoke makes a fresh instance through create, which stores the
 * school in value, then runs invokeSuspend on it directly. The body never suspends, so the event
 * is sent before invoke returns Unit.
 */
package app.pages;

import app.ui.util.ViewUtils;
import com.branelor.media.pages.ui.PagesViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.model.School;

public final class PagesLoadedCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagesViewModel viewModel;
    public Object value;

    public PagesLoadedCollector(PagesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PagesLoadedCollector continuation2 = new PagesLoadedCollector(viewModel, continuation);
        // Each call gets its own instance, so the school is kept per call rather than on the
        // shared lambda.
        continuation2.value = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object type, Object continuation) {
        // A first argument that is not a School fails this cast with ClassCastException before any
        // event is sent.
        PagesLoadedCollector pagesVm = (PagesLoadedCollector) create((School) type, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        pagesVm.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object type) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(type);
        School pageLoadState = (School) value;
        CurrentSchoolChanged pagesEvent = new CurrentSchoolChanged(pageLoadState);
        viewModel.onEvent(pagesEvent);
        return Unit.INSTANCE;
    }
}
