/*
 * Navigates up from the held TermsOfUseFragment when a OneShotValue event yields Boolean.TRUE.
 * invoke casts the emission to OneShotValue, create stores it on a new instance, and invokeSuspend
 * reads its content through take(). False, null or non-TRUE content leaves the screen where it is.
 * Each emission is handled in one pass without suspending.
 */
package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import app.flags.OneShotValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.navigation.fragment.NavHostFragment;

public final class TermsAcceptedCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsAcceptedCollector(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsAcceptedCollector) create((OneShotValue) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermsAcceptedCollector collector = new TermsAcceptedCollector(fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null emission survives this cast, which is why the check below tests for null.
        OneShotValue event = (OneShotValue) this.value;
        // A null emission skips take() and passes null to the check, so nothing is dereferenced; a
        // non-null one is read through take() and cast to Boolean.
        if (Boolean.TRUE.equals(event != null ? (Boolean) event.take() : null)) {
            // navigateUp acts on the controller found from the fragment at the moment the event is
            // handled.
            NavHostFragment.findNavController(this.fragment).navigateUp();
        }
        return Unit.INSTANCE;
    }
}
