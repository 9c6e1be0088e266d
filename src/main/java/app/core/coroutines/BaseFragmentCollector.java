/*
 * Suspend lambda that performs each NavEvent it receives on the NavController of the fragment it
 * was built with. create makes a fresh copy bound to the same fragment and keeps the event in L$0.
 * invoke casts the first argument to NavEvent, runs the body at once and returns Unit. The body
 * has no suspension point, so navigation happens inside the invoke call.
 */
package app.core.coroutines;

import app.ui.util.ViewUtils;
import com.branelor.core.ui.BaseFragmentVM;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import navigation.NavEvent;

public final class BaseFragmentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final BaseFragmentVM viewModel;

    public BaseFragmentCollector(BaseFragmentVM baseFragmentVM, Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseFragmentVM;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BaseFragmentVM baseFragmentVM = viewModel;
        BaseFragmentCollector mainSharedViewModel$subscribeToVIbe$1 = new BaseFragmentCollector(baseFragmentVM, continuation);
        mainSharedViewModel$subscribeToVIbe$1.L$0 = obj;
        return mainSharedViewModel$subscribeToVIbe$1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a NavEvent fails here with ClassCastException before any
        // navigation happens.
        BaseFragmentCollector mainSharedViewModel$subscribeToVIbe$1 = (BaseFragmentCollector) create((NavEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainSharedViewModel$subscribeToVIbe$1.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        NavEvent navEvent = (NavEvent) L$0;
        // The controller is looked up for every event rather than stored, and findNavController
        // throws IllegalStateException when the fragment has no NavController.
        BaseViewModelKt.navigateTo(androidx.navigation.fragment.FragmentKt.findNavController(viewModel), navEvent);
        return Unit.INSTANCE;
    }
}
