package app.valsalin;

import kotlinx.coroutines.CoroutineScope;

import com.branelor.media.combined.feed.ui.ValsaLinFragment;

import app.ui.util.d1_2;

import kotlin.jvm.functions.Function2;

import qr.c1_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ValsaLinCollector extends SuspendLambda implements Function2 {
    public final ValsaLinFragment $fragment;
    public Object scope;

    public ValsaLinCollector(ValsaLinFragment $fragment2, Continuation continuation) {
        super(2, continuation);
        this.$fragment = $fragment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create builds a fresh instance and keeps the receiver, the CoroutineScope, for
        // invokeSuspend to read.
        ValsaLinCollector valsaLinCollector = new ValsaLinCollector(this.$fragment, continuation);
        valsaLinCollector.scope = obj;
        return valsaLinCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ValsaLinCollector valsaLinCollector = (ValsaLinCollector) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never returns the suspended marker, so its result can be dropped and Unit
        // returned.
        valsaLinCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Both collectors are handed to c1_2.z on the same scope, each a separate instance bound
        // to this fragment.
        c1_2.z(coroutineScope, null, 0, new EventCollector(this.$fragment, null), 3);
        c1_2.z(coroutineScope, null, 0, new LiveFeedCollector(this.$fragment, null), 3);
        return Unit.INSTANCE;
    }
}
