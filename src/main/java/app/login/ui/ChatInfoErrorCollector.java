package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.session.AuthRepository;
import app.flags.ValueSource;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;

public final class ChatInfoErrorCollector extends j_2 implements n_2 {
    public Object value;
    public final LoginViewModel model;

    public ChatInfoErrorCollector(LoginViewModel loginViewModel, e_2 continuation) {
        super(2, continuation);
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatInfoErrorCollector) c((ValueSource) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        ChatInfoErrorCollector chatInfoErrorCollector = new ChatInfoErrorCollector(this.model, continuation);
        chatInfoErrorCollector.value = obj;
        return chatInfoErrorCollector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        ValueSource valueSource = (ValueSource) this.value;
        // Only error results act; anything else returns unit with no effect.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // postLoginError is called before the throw so it still runs, with the same arguments
            // RoomInfoErrorCollector uses.
            AuthRepository.postLoginError(loginViewModel.authRepository, 0, 3);
            // The message comes from rooms_chat_info_not_available, and the throw ends handling of
            // this emission.
            throw new IllegalStateException(loginViewModel.getStringRes(R.string.rooms_chat_info_not_available).toString());
        }
        return m_2.a;
    }
}
