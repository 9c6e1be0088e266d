/*
 * Updates the terms fragment's accept button each time a Boolean is emitted. The button is enabled
 * only when the view model is not loading and the emitted value is TRUE. The binding is fetched
 * fresh on each run, and a missing binding or button skips the update. Each emission is stored on
 * a new instance by create before invokeSuspend runs.
 */
package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.google.android.material.button.MaterialButton;

import databinding.TermsOfUseFragmentBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsButtonEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsButtonEnabledCollector(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsButtonEnabledCollector) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermsButtonEnabledCollector collector = new TermsButtonEnabledCollector(fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Boolean bool = (Boolean) this.value;
        TermsOfUseFragmentBinding binding = this.fragment.getBinding();
        MaterialButton materialButton = binding != null ? binding.btnAcceptTermsOfUse : null;
        if (materialButton != null) {
            // loading is read at emission time, so a change to loading alone does not re-run this.
            // Its value must be non-null, because booleanValue() unboxes it.
            boolean booleanValue = this.fragment.getTermsViewModel().getLoading().getValue().booleanValue();
            // A null emission counts as false, since TRUE.equals(null) is false. For example,
            // loading false with TRUE emitted enables the button, while loading true disables it
            // whatever was emitted.
            materialButton.setEnabled(!booleanValue && Boolean.TRUE.equals(bool));
        }
        return Unit.INSTANCE;
    }
}
