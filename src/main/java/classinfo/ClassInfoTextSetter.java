package classinfo;

import classinfobinding.ClassInfoFragmentBinding;

import com.branelor.rooms.classinfo.ui.ClassInfoFragment;

import com.google.android.material.textview.MaterialTextView;

import continuations.Continuation;

import app.functions.Function2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import app.ui.util.ViewUtils;

/**
 * Suspend lambda that writes each emitted string into the class info text view. The same text
 * becomes the content description, so screen readers announce what is shown.
 */
public final class ClassInfoTextSetter extends SuspendLambda implements Function2 {
    public Object text;
    public final ClassInfoFragment fragment;

    public ClassInfoTextSetter(ClassInfoFragment fragment, Continuation continuation) {
        this.fragment = fragment;
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the view is touched.
        ViewUtils.throwIfFailure(result);
        String str = (String) this.text;
        int stable = ClassInfoFragment.STABLE;
        MaterialTextView textView = ((ClassInfoFragmentBinding) this.fragment.getBinding()).classInfoText;
        textView.setText(str);
        textView.setContentDescription(str);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClassInfoTextSetter classInfoTextSetter = new ClassInfoTextSetter(this.fragment, continuation);
        // The value stored here is read back as a String in invokeSuspend, so only String
        // emissions are valid.
        classInfoTextSetter.text = obj;
        return classInfoTextSetter;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body never suspends, so it runs to completion here and the result is always Unit.
        ClassInfoTextSetter classInfoTextSetter = (ClassInfoTextSetter) create((String) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        classInfoTextSetter.invokeSuspend(unit);
        return unit;
    }
}
