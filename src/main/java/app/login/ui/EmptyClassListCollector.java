/*
 * Turns an ErrorWithStringRes emission into an IllegalStateException whose message is the
 * localized no-class-access string. Success and other values return Unit and change nothing.
 * Unlike the chat and room collectors, it posts nothing to the repository first, so only the
 * exception signals the failure. Each emission runs on its own instance, built by create.
 */
package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.flags.ValueSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class EmptyClassListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel model;

    public EmptyClassListCollector(LoginViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyClassListCollector) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmptyClassListCollector emptyClassListCollector = new EmptyClassListCollector(this.model, continuation);
        emptyClassListCollector.value = obj;
        return emptyClassListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValueSource valueSource = (ValueSource) this.value;
        // Only the subtype of the ValueSource decides the outcome. The message is the same fixed
        // string whatever list the error carries.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            List list = (List) valueSource.getValue();
            // Throwing here ends the collecting coroutine; whatever catches it upstream receives
            // the resolved text.
            throw new IllegalStateException(this.model.getStringRes(R.string.you_dont_have_access_to_any_class).toString());
        }
        return Unit.INSTANCE;
    }
}
