/*
 * Takes one emitted event and passes it to BaseViewModelKt.navigateTo, together with the nav
 * controller found from the held TermsOfUseFragment. invoke builds a fresh instance through
 * create, which stores the event in value, and then runs invokeSuspend once. Nothing here
 * suspends, so each call finishes in one pass.
 */
package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import app.core.coroutines.BaseViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AvatarImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Event handed to create; invokeSuspend reads it once and forwards it unchanged.
     */
    public Object value;
    public final TermsOfUseFragment fragment;

    public AvatarImageLoader(TermsOfUseFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvatarImageLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AvatarImageLoader loader = new AvatarImageLoader(fragment, continuation);
        loader.value = obj;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object event = this.value;
        // The controller is looked up from the fragment each time an event is handled, not when
        // this lambda is built.
        BaseViewModelKt.navigateTo(androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment), event);
        return Unit.INSTANCE;
    }
}
