/*
 * Coroutine block invoked with each emitted list. invoke creates a new instance holding the list
 * and runs it straight through, which hands the list to the fragment's adapter. Nothing in the
 * body suspends, so invoke always returns Unit.
 */
package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import app.login.session.BaseListAdapter;

import kotlin.jvm.functions.Function2;

import app.ui.util.ViewUtils;

import java.util.List;

/**
 * Passes each emitted list to the fragment's adapter.
 */
public final class VelvoRioListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create and cast to List when run, so a non-list value throws ClassCastException.
     */
    public Object items;

    public final VelvoRioFragment fragment;

    public VelvoRioListContinuation(VelvoRioFragment fragment, Continuation completion) {

        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object it, Continuation completion) {

        VelvoRioFragment menuFragment = this.fragment;
        VelvoRioListContinuation continuation = new VelvoRioListContinuation(menuFragment, completion);
        continuation.items = it;
        return continuation;
    }

    @Override
    public final Object invoke(Object it, Object completion) {
        // A fresh instance for each call keeps each list separate from earlier runs.
        VelvoRioListContinuation subjectScope = (VelvoRioListContinuation) create(it, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        subjectScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);

        List list = (List) this.items;
        // The adapter is read when the block runs and may be null; in that case the list is
        // dropped, not queued.
        BaseListAdapter listAdapter = this.fragment.wardsAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
        }

        return Unit.INSTANCE;
    }

}
