/*
 * Reacts to each ValueSource carrying AuthTokenInfo. A LocalizedSuccess makes the view model call
 * verifyPhoneNumber with the email remembered in the repository's shared preferences. An
 * ErrorWithStringRes requests a session check in the view model scope and then throws with the
 * session-expired string. Both are plain instanceof checks, so any other value passes through and
 * returns Unit.
 */
package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.models.AuthTokenInfo;
import app.flags.ValueSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.ViewModelKt;

public final class LoginResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel model;

    public LoginResultCollector(LoginViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginResultCollector) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginResultCollector loginResultCollector = new LoginResultCollector(this.model, continuation);
        loginResultCollector.value = obj;
        return loginResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValueSource valueSource = (ValueSource) this.value;
        if (valueSource instanceof app.flags.LocalizedSuccess) {
            AuthTokenInfo authTokenInfo = (AuthTokenInfo) valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // getString returns null when no remembered_email entry is stored, and that null goes
            // to verifyPhoneNumber unchanged.
            loginViewModel.verifyPhoneNumber(loginViewModel.authRepository.sharedPreferences.getString("remembered_email", null));
        }
        // This test does not depend on the first one; the success branch runs without returning,
        // so this check is still evaluated after it.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            AuthTokenInfo authTokenInfo2 = (AuthTokenInfo) valueSource.getValue();
            LoginViewModel loginViewModel2 = this.model;
            // The session check is requested before the throw, so it happens even though the
            // exception ends this coroutine.
            loginViewModel2.authRepository.checkSession(ViewModelKt.getViewModelScope(loginViewModel2));
            throw new IllegalStateException(loginViewModel2.getStringRes(R.string.session_expired_error).toString());
        }
        return Unit.INSTANCE;
    }
}
