/*
 * Suspend lambda that writes a received String to the fragment binding's classInfoText view as
 * both its text and its content description, so accessibility services announce the same words.
 * invoke creates a new instance holding the string and runs invokeSuspend straight away. It never
 * suspends and always returns Unit.
 */
package classinfo;

import com.branelor.rooms.classinfo.ui.ClassInfoFragment;

import com.google.android.material.textview.MaterialTextView;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

public final class ClassInfoTextSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final ClassInfoFragment fragment;

    public ClassInfoTextSetter(ClassInfoFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The view is touched directly, so this must run on the main thread; a null string is
        // passed to both setters as it is.
        String str = (String) this.text;
        MaterialTextView textView = this.fragment.getBinding().classInfoText;
        textView.setText(str);
        textView.setContentDescription(str);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClassInfoTextSetter classInfoTextSetter = new ClassInfoTextSetter(this.fragment, continuation);
        classInfoTextSetter.text = obj;
        return classInfoTextSetter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast requires a String argument; any other type throws ClassCastException before the
        // view is touched.
        ClassInfoTextSetter classInfoTextSetter = (ClassInfoTextSetter) create((String) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        classInfoTextSetter.invokeSuspend(unit);
        return unit;
    }
}
