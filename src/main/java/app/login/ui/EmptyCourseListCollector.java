/*
 * Applies the same rule as the class-list collector to a course-list ValueSource. An
 * ErrorWithStringRes throws IllegalStateException with the you_dont_have_access_to_any_class
 * string, and every other value returns Unit. No repository call is made before the throw. invoke
 * hands the emission to create, which stores it in value on a new instance, and then runs
 * invokeSuspend.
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

public final class EmptyCourseListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final LoginViewModel model;

    public EmptyCourseListCollector(LoginViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyCourseListCollector) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmptyCourseListCollector emptyCourseListCollector = new EmptyCourseListCollector(this.model, continuation);
        emptyCourseListCollector.value = obj;
        return emptyCourseListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null emission passes this cast, fails the instanceof test and returns Unit.
        ValueSource valueSource = (ValueSource) this.value;
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            List list = (List) valueSource.getValue();
            // This uses the same string resource as EmptyClassListCollector, so both failures show
            // identical text.
            throw new IllegalStateException(this.model.getStringRes(R.string.you_dont_have_access_to_any_class).toString());
        }
        return Unit.INSTANCE;
    }
}
