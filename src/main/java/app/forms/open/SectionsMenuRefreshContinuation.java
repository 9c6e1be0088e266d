/*
 * Watches paging load states for the sections list. create stores each CombinedLoadStates in
 * state, invoke runs the body at once, and a matching state starts SectionsSearchCollector for the
 * fragment's SectionsViewModel. That job runs in the view model's scope on Dispatchers.IO. It
 * therefore keeps running after this body returns, and it is cancelled together with the view
 * model rather than with this coroutine.
 */
package app.forms.open;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.main.menu.sections.SectionsMenuViewModel;

import kotlin.ResultKt;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState.NotLoading;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Coroutine body that receives a CombinedLoadStates value. It starts a section reload only when that value's
 * load state is a NotLoading with its flag endOfPaginationReached set.
 */
public final class SectionsMenuRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuRefreshContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SectionsMenuRefreshContinuation sectionsMenuRefreshContinuationAccess00 = new SectionsMenuRefreshContinuation(this.fragment, continuation);
        sectionsMenuRefreshContinuationAccess00.state = obj;
        return sectionsMenuRefreshContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any argument other than a CombinedLoadStates fails here with ClassCastException.
        SectionsMenuRefreshContinuation sectionsMenuRefreshContinuationAccess00 = (SectionsMenuRefreshContinuation) create((CombinedLoadStates) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, and the caller always receives Unit.
        sectionsMenuRefreshContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the append state is read; the refresh and prepend states never trigger the search,
        // whatever they hold.
        LoadState loadState = ((CombinedLoadStates) this.state).getAppend();
        // Both checks are required. Any other load state, or a NotLoading with endOfPaginationReached unset, does nothing.
        if (loadState instanceof NotLoading && loadState.getEndOfPaginationReached()) {
            SectionsMenuViewModel viewModel = this.fragment.getSectionsViewModel();
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(viewModel);
            // Each qualifying emission launches another job. Nothing here cancels or skips a job
            // that is already running, so two end-of-pagination values in a row start two
            // searches.
            BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> SectionsSearchCollectorKt.SectionsSearchCollector(viewModel, continuation));
        }
        return Unit.INSTANCE;
    }
}
