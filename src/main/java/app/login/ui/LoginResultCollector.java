package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.models.AuthTokenInfo;
import app.flags.ValueSource;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;
import qm.g1_2;

public final class LoginResultCollector extends j_2 implements n_2 {
    public Object value;
    public final LoginViewModel model;

    public LoginResultCollector(LoginViewModel model, e_2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginResultCollector) c((ValueSource) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        LoginResultCollector loginResultCollector = new LoginResultCollector(this.model, continuation);
        loginResultCollector.value = obj;
        return loginResultCollector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        ValueSource valueSource = (ValueSource) this.value;
        // The two type checks are separate ifs; a value matching neither returns unit with no
        // effect.
        if (valueSource instanceof app.flags.LocalizedSuccess) {
            AuthTokenInfo authTokenInfo = (AuthTokenInfo) valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // The stored email is read with a null default, so verifyPhoneNumber receives null
            // when none was saved.
            loginViewModel.verifyPhoneNumber(loginViewModel.authRepository.sharedPreferences.b("remembered_email", null));
        }
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            AuthTokenInfo authTokenInfo2 = (AuthTokenInfo) valueSource.getValue();
            LoginViewModel loginViewModel2 = this.model;
            // checkSession runs before the throw; placed after it, it would never execute. The
            // exception carries the localized session-expired text and ends handling of this
            // emission.
            loginViewModel2.authRepository.checkSession(g1_2.t(loginViewModel2));
            throw new IllegalStateException(loginViewModel2.getStringRes(R.string.session_expired_error).toString());
        }
        return m_2.a;
    }
}
