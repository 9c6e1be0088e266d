package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;

import app.auth.session.AuthRepository;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.o_2;
import qm.g1_2;

/**
 * Handles a caught error in one of two modes: 0 checks the session, any other value posts a login
 * error, and both then show the message.
 */
public final class LoginErrorHandler extends j_2 implements o_2 {
    public Throwable error;
    public final int mode;
    public final LoginViewModel model;

    public LoginErrorHandler(LoginViewModel loginViewModel, e_2 continuation, int i) {
        super(3, continuation);
        this.mode = i;
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the second argument, the Throwable, is used and the first is ignored. Both branches
        // are the same because m itself dispatches on mode.
        switch (this.mode) {
            case 0:
                return m((Throwable) obj2, (e_2) obj3);
            default:
                return m((Throwable) obj2, (e_2) obj3);
        }
    }

    @Override
    public final Object k(Object obj) {
        switch (this.mode) {
            case 0:
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                d1_2.J(obj);
                Throwable th = this.error;
                this.model.authRepository.checkSession(g1_2.t(this.model));
                String message = th.getMessage();
                // A throwable without a message shows as an empty string, so showError never gets
                // null.
                if (message == null) {
                    message = "";
                }
                this.model.showError(message, true);
                break;
            default:
                a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
                d1_2.J(obj);
                Throwable th2 = this.error;
                AuthRepository.postLoginError(this.model.authRepository, 0, 3);
                String message2 = th2.getMessage();
                // Same empty-string rule as mode 0, so showError never gets null.
                if (message2 == null) {
                    message2 = "";
                }
                this.model.showError(message2, true);
                break;
        }
        return m_2.a;
    }

    public final Object m(Throwable th, e_2 continuation) {
        m_2 unit = m_2.a;
        switch (this.mode) {
            case 0:
                LoginErrorHandler loginErrorHandler = new LoginErrorHandler(this.model, continuation, 0);
                loginErrorHandler.error = th;
                loginErrorHandler.k(unit);
                return unit;
            default:
                // Any non-zero mode becomes 1 here.
                LoginErrorHandler loginErrorHandler2 = new LoginErrorHandler(this.model, continuation, 1);
                loginErrorHandler2.error = th;
                loginErrorHandler2.k(unit);
                return unit;
        }
    }
}
