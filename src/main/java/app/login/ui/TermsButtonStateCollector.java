/*
 * Sets the accept button's enabled state from a Boolean emission combined with the view model's
 * accepted value. invoke and create both unbox the emission into the enabled field, so a null
 * emission throws NullPointerException before invokeSuspend runs. The binding is looked up on each
 * run, and nothing changes when it or its button is missing.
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

public final class TermsButtonStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the unboxed emission as a primitive, set by create on each fresh instance.
     */
    public boolean enabled;
    public final TermsOfUseFragment fragment;

    public TermsButtonStateCollector(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsButtonStateCollector) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermsButtonStateCollector collector = new TermsButtonStateCollector(fragment, continuation);
        collector.enabled = ((Boolean) obj).booleanValue();
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean isEnabled = this.enabled;
        TermsOfUseFragmentBinding binding = this.fragment.getBinding();
        // When getBinding returns null, the button is null as well and the update is skipped.
        MaterialButton materialButton = binding != null ? binding.btnAcceptTermsOfUse : null;
        if (materialButton != null) {
            // The button needs both the emitted flag and accepted being true; accepted is read at
            // emission time, so a change to it alone does not re-run this.
            materialButton.setEnabled(isEnabled && Boolean.TRUE.equals(this.fragment.getTermsViewModel().getAccepted().getValue()));
        }
        return Unit.INSTANCE;
    }
}
