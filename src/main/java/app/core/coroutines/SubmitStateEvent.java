/*
 * A coroutine body that resets the shared menu view model's menu state to a new OneShotValue
 * holding null. create copies the body with a fresh continuation, invoke builds that copy and runs
 * it at once, and invokeSuspend passes the resume value to ViewUtils.throwIfFailure before writing
 * the state.
 */
package app.core.coroutines;

import app.flags.OneShotValue;
import app.ui.util.ViewUtils;
import com.branelor.core.ui.SharedMenuViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Puts the shared menu back to its first state: a fresh, empty menu event. */
public final class SubmitStateEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedMenuViewModel viewModel;

    public SubmitStateEvent(SharedMenuViewModel sharedMenuViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sharedMenuViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitStateEvent(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitStateEvent event = (SubmitStateEvent) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never returns a suspension marker, so the result of invokeSuspend is dropped
        // and invoke returns Unit straight away.
        event.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewUtils.throwIfFailure(obj);
        viewModel.mutableMenuState.setValue(new OneShotValue(null));
        return Unit.INSTANCE;
    }
}
