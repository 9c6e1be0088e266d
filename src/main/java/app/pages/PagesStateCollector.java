/*
 * Suspend lambda, run with a CoroutineScope receiver, that sets goBackOnFinish to true on the
 * shared MediaWebViewClient. create drops the scope. invoke returns whatever invokeSuspend
 * returns, which is always Unit because the body never suspends.
 */
package app.pages;

import app.ui.util.ViewUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PagesStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaWebViewClient state;

    public PagesStateCollector(MediaWebViewClient state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PagesStateCollector(state, completion);
    }

    @Override
    public final Object invoke(Object wvClient, Object obj2) {
        return ((PagesStateCollector) create((CoroutineScope) wvClient, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wvClient) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(wvClient);
        MediaWebViewClient mediaWebViewClient = this.state;
        // The client is held by reference, so the change is seen by every holder of that same
        // client object.
        mediaWebViewClient.goBackOnFinish = true;
        return Unit.INSTANCE;
    }
}
