/*
 * Watches ValueSource emissions that hold RoomsInfo. An ErrorWithStringRes posts login error 0 to
 * the repository and then throws IllegalStateException with the rooms-user-info string. Anything
 * else returns Unit. invoke casts the argument to ValueSource, create stores it on a fresh
 * instance, and invokeSuspend reads it back, so each emission is handled on its own instance.
 */
package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.auth.session.AuthRepository;
import app.flags.ValueSource;
import wardmodels.RoomsInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoomInfoErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel model;

    public RoomInfoErrorCollector(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RoomInfoErrorCollector) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomInfoErrorCollector roomInfoErrorCollector = new RoomInfoErrorCollector(this.model, continuation);
        roomInfoErrorCollector.value = obj;
        return roomInfoErrorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValueSource valueSource = (ValueSource) this.value;
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            // The payload is cast to RoomsInfo even on the error path. A non-null payload of
            // another type raises ClassCastException here, before anything is posted.
            RoomsInfo userInfo = (RoomsInfo) valueSource.getValue();
            LoginViewModel loginViewModel = this.model;
            // Posting comes before the throw; swapping them would leave the repository without the
            // error.
            loginViewModel.authRepository.postLoginError(0);
            throw new IllegalStateException(loginViewModel.getStringRes(R.string.rooms_user_info_not_available).toString());
        }
        return Unit.INSTANCE;
    }
}
