package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.session.AuthRepository;
import app.flags.ValueSource;
import app.rooms.RoomsUserInfo;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;

public final class RoomInfoErrorCollector extends j_2 implements n_2 {
    public Object value;
    public final LoginViewModel model;

    public RoomInfoErrorCollector(LoginViewModel loginViewModel, e_2 continuation) {
        super(2, continuation);
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomInfoErrorCollector) c((ValueSource) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        RoomInfoErrorCollector roomInfoErrorCollector = new RoomInfoErrorCollector(this.model, continuation);
        roomInfoErrorCollector.value = obj;
        return roomInfoErrorCollector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        ValueSource valueSource = (ValueSource) this.value;
        // Only error results act; success and other values return unit without touching the
        // repository.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            // The cast means a value of another type throws ClassCastException.
            RoomsUserInfo userInfo = (RoomsUserInfo) valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // postLoginError runs before the throw; moved below it, it would be unreachable.
            AuthRepository.postLoginError(loginViewModel.authRepository, 0, 3);
            // The message comes from rooms_user_info_not_available, and the throw ends handling of
            // this emission.
            throw new IllegalStateException(loginViewModel.getStringRes(R.string.rooms_user_info_not_available).toString());
        }
        return m_2.a;
    }
}
