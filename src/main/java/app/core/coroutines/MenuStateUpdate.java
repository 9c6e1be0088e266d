/*
 * Suspend lambda that sets the shared menu view model's visibility flag to the value captured when
 * it was built. create copies the view model and flag into a new instance and drops the scope
 * argument. invoke builds that copy, runs the body at once and returns Unit, since the body never
 * suspends.
 */
package app.core.coroutines;

import app.ui.util.ViewUtils;
import com.branelor.core.ui.SharedMenuViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MenuStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isVisible;
    public final SharedMenuViewModel viewModel;

    public MenuStateUpdate(SharedMenuViewModel sharedMenuViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sharedMenuViewModel;
        this.$isVisible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MenuStateUpdate(viewModel, $isVisible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException, and
        // the scope is not kept.
        MenuStateUpdate menuStateUpdate = (MenuStateUpdate) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        menuStateUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // $isVisible is final, so setting a different visibility needs a new instance rather than
        // reusing this one.
        viewModel.mutableIsVisible.setValue($isVisible);
        return Unit.INSTANCE;
    }
}
