/*
 * Coroutine body that, given any non-null value, tries to go back one step in the fragment's
 * navigation stack. When nothing can be popped, it resets to the fragment's pending destination
 * instead. invoke passes its argument to create without a cast and runs the body at once. A null
 * value makes the body return Unit without touching navigation.
 */
package app.forms.open;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import kotlin.ResultKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SectionsMenuNavigationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuNavigationContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SectionsMenuNavigationContinuation sectionsMenuNavigationContinuationAccess00 = new SectionsMenuNavigationContinuation(this.fragment, continuation);
        sectionsMenuNavigationContinuationAccess00.state = obj;
        return sectionsMenuNavigationContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is not cast, so any value type is accepted; below, only null versus non-null
        // matters.
        SectionsMenuNavigationContinuation sectionsMenuNavigationContinuationAccess00 = (SectionsMenuNavigationContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sectionsMenuNavigationContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null state skips all navigation calls.
        if (this.state != null) {
            SectionsMenuFragment sectionsMenuFragment = this.fragment;
            // Navigation happens only when popBackStack() returns false. Otherwise the value is ignored.
            if (!NavHostFragment.findNavController(sectionsMenuFragment).popBackStack()) {
                // popBackStack runs with the destination before navigate runs with the same destination. Keep this
                // order, since both act on the same navigation object.
                NavHostFragment.findNavController(sectionsMenuFragment).popBackStack(lu.CoreFunctionsKt.orZero(sectionsMenuFragment.getPendingDestination()), true);
                // Passing true as the second popBackStack argument above also removes the
                // destination itself when it is on the stack, so navigate then pushes a fresh copy
                // of it. The null arguments, options and extras open it with none of these.
                NavHostFragment.findNavController(sectionsMenuFragment).navigate(lu.CoreFunctionsKt.orZero(sectionsMenuFragment.getPendingDestination()), null, null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
