/*
 * Suspend lambda that receives a title string and shows it in the fragment's empty-state title
 * view. invoke builds a fresh copy through create, which stores the argument in title, then runs
 * invokeSuspend once with Unit. The body has no suspension point, so it finishes in that call.
 */
package app.classwork.ui;

import com.branelor.classwork.ui.ClassworkListFragment;

import app.classwork.databinding.ClassworkListBinding;
import app.ui.util.ViewUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClassworkTitleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create, read and cast to String in invokeSuspend.
     */
    public Object title;

    public final ClassworkListFragment fragment;

    public ClassworkTitleContinuation(ClassworkListFragment classworkListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = classworkListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each invocation's title separate from the others.
        ClassworkTitleContinuation continuation2 = new ClassworkTitleContinuation(fragment, continuation);
        continuation2.title = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) obj2;
        // Casts the first argument to String; any other type throws ClassCastException here.
        ClassworkTitleContinuation continuation2 = (ClassworkTitleContinuation) create((String) obj, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and invoke always returns Unit.
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Checks the resume value before the view is touched.
        ViewUtils.throwIfFailure(obj);
        String ot = (String) this.title;
        int i = ClassworkListFragment.DEFAULT_POSITION;
        ((ClassworkListBinding) fragment.getBinding()).emptyTitleView.setText(ot);
        return Unit.INSTANCE;
    }
}
