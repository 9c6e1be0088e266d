/*
 * A suspend block, run with a CoroutineScope as receiver, that starts two child coroutines for a
 * ValsaLinFragment: one running an EventCollector and one a LiveFeedCollector. create copies the
 * fragment into a fresh instance and stores the scope, invoke builds that instance and runs its
 * body, and invokeSuspend launches both children and returns at once without waiting for either.
 */
package app.valsalin;

import kotlinx.coroutines.CoroutineScope;

import com.branelor.media.combined.feed.ui.ValsaLinFragment;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ValsaLinCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ValsaLinFragment $fragment;
    public Object scope;

    public ValsaLinCollector(ValsaLinFragment $fragment2, Continuation continuation) {
        super(2, continuation);
        this.$fragment = $fragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ValsaLinCollector valsaLinCollector = new ValsaLinCollector(this.$fragment, continuation);
        // The scope is kept in a field because invokeSuspend reads it from there, not from its
        // argument.
        valsaLinCollector.scope = obj;
        return valsaLinCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ValsaLinCollector valsaLinCollector = (ValsaLinCollector) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke runs it directly and returns Unit.
        valsaLinCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before either child is started.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both collectors are handed to launch on the same scope, each a separate instance bound
        // to this fragment.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventCollector(this.$fragment));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LiveFeedCollector(this.$fragment));
        return Unit.INSTANCE;
    }
}
