/*
 * Reacts to each ValueSource passed in. A value that is an ErrorWithStringRes reports login error
 * 0 through the view model's repository and then fails the collecting coroutine with a localized
 * message. Any other value returns Unit with no effect. invoke casts the first argument to
 * ValueSource, create stores it on a new instance, and invokeSuspend reads it back in a single
 * pass.
 */
package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.session.AuthRepository;
import app.flags.ValueSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatInfoErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel model;

    public ChatInfoErrorCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatInfoErrorCollector) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatInfoErrorCollector chatInfoErrorCollector = new ChatInfoErrorCollector(this.model, continuation);
        chatInfoErrorCollector.value = obj;
        return chatInfoErrorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast expects every emission to be a ValueSource; anything else fails here with
        // ClassCastException.
        ValueSource valueSource = (ValueSource) this.value;
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // The error is posted before the throw, so the repository receives it even though the
            // exception then ends this coroutine.
            loginViewModel.authRepository.postLoginError(0);
            // The message is the text of the string resource, resolved through getStringRes and
            // toString().
            throw new IllegalStateException(loginViewModel.getStringRes(R.string.rooms_chat_info_not_available).toString());
        }
        return Unit.INSTANCE;
    }
}
