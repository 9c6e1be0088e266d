/*
 * Handles a Throwable from a LoginViewModel flow in one of two modes, fixed at construction. Mode
 * 0 asks the repository to check the session in the view model's scope. Any other mode posts login
 * error 0. Both then call showError with the throwable's message and the flag true. invoke passes
 * its second argument, the throwable, to m. m builds a new handler in the matching mode, stores
 * the throwable and runs invokeSuspend at once.
 */
package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;

import app.auth.session.AuthRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelKt;

public final class LoginErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by m on the new instance before invokeSuspend reads it; it is never set on the instance
     * m is called on.
     */
    public Throwable error;
    /**
     * 0 selects the session-check path. Any other value, including the 1 that m passes, takes the
     * post-login-error path.
     */
    public final int mode;
    public final LoginViewModel model;

    public LoginErrorHandler(LoginViewModel loginViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.mode = i;
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                return m((Throwable) obj2, (Continuation) obj3);
            default:
                return m((Throwable) obj2, (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable th = this.error;
                this.model.authRepository.checkSession(ViewModelKt.getViewModelScope(this.model));
                String message = th.getMessage();
                // A throwable without a message shows an empty string, so showError never receives
                // null.
                if (message == null) {
                    message = "";
                }
                this.model.showError(message, true);
                break;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable th2 = this.error;
                this.model.authRepository.postLoginError(0);
                String message2 = th2.getMessage();
                if (message2 == null) {
                    message2 = "";
                }
                this.model.showError(message2, true);
                break;
        }
        return Unit.INSTANCE;
    }

    public final Object m(Throwable th, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                LoginErrorHandler loginErrorHandler = new LoginErrorHandler(this.model, continuation, 0);
                loginErrorHandler.error = th;
                // invokeSuspend is called directly and its result dropped. Neither path suspends,
                // so the work is complete before m returns Unit.
                loginErrorHandler.invokeSuspend(unit);
                return unit;
            default:
                // Every non-zero mode is rebuilt as mode 1, so all of them reach the default
                // branch of invokeSuspend.
                LoginErrorHandler loginErrorHandler2 = new LoginErrorHandler(this.model, continuation, 1);
                loginErrorHandler2.error = th;
                loginErrorHandler2.invokeSuspend(unit);
                return unit;
        }
    }
}
