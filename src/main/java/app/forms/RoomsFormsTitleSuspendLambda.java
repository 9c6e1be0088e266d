/*
 * Writes a received String into the tvFormsStudent view of the fragment's binding. The lambda's
 * first argument is the title instead of a scope: create stores it in a fresh instance.
 * invokeSuspend casts it back and sets the text, returning Unit without suspending.
 */
package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

import app.databinding.RoomsFormsBinding;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.util.ViewUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RoomsFormsTitleSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RoomsFormsFragment fragment;

    /**
     * Holds the String from create; null on an instance built only by the constructor.
     */
    public Object title;

    public RoomsFormsTitleSuspendLambda(RoomsFormsFragment roomsFormsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RoomsFormsTitleSuspendLambda lambda = new RoomsFormsTitleSuspendLambda(fragment, completion);
        lambda.title = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object title, Object continuation) {
        // Unlike the scope lambdas, this returns invokeSuspend's result. An argument that is not a String
        // fails the cast.
        return ((RoomsFormsTitleSuspendLambda) create((String) title, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        // title is null only if create was given null; the binding below must be a
        // RoomsFormsBinding or its cast fails.
        String title = (String) this.title;
        int i = RoomsFormsFragment.DEFAULT_INDEX;
        ((RoomsFormsBinding) this.fragment.getBinding()).tvFormsStudent.setText(title);
        return Unit.INSTANCE;
    }
}
