/*
 * Predicate coroutine over FormRequest values that yields true unless the request's type is
 * FORMS_V2. create copies the argument into a new instance's formState, and invoke casts it and
 * runs invokeSuspend at once. invokeSuspend returns a Boolean and never suspends.
 */
package app.forms.open;

import kotlin.ResultKt;

import app.ui.attributes.FormRequest;
import app.ui.attributes.FormType;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FormsVersionCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object formState;

    public FormsVersionCheckContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FormsVersionCheckContinuation formsVersionCheckContinuation = new FormsVersionCheckContinuation(2, continuation);
        formsVersionCheckContinuation.formState = obj;
        return formsVersionCheckContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to FormRequest makes any other argument type fail with ClassCastException
        // before the check runs.
        FormsVersionCheckContinuation formsVersionCheckContinuation = (FormsVersionCheckContinuation) create((FormRequest) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return formsVersionCheckContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit, so this throws only if the body is resumed with a failed
        // result.
        ResultKt.throwOnFailure(obj);
        // FORMS_V2 gives Boolean.FALSE, and every other type gives Boolean.TRUE, including a null
        // type, since the comparison is by reference.
        return Boolean.valueOf(((FormRequest) this.formState).getType() != FormType.FORMS_V2);
    }
}
