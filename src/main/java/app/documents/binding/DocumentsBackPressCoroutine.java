/*
 * Reacts to a OneShotValue emission. create puts the value into a fresh instance, and invoke runs
 * that instance's invokeSuspend once without suspending. When isTrue reports the taken value as
 * true, invokeSuspend disables the fragment's back-press callback and then asks the activity to
 * handle a back press.
 */
package app.documents.binding;

import adapters.BindingAdapters;

import kotlin.Unit;

import com.branelor.materials.documents.ui.DocumentsFragment;

import kotlin.coroutines.Continuation;

import app.flags.OneShotValue;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DocumentsBackPressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final DocumentsFragment fragment;

    public DocumentsBackPressCoroutine(DocumentsFragment documentsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DocumentsBackPressCoroutine documentsBackPressCoroutine = new DocumentsBackPressCoroutine(this.fragment, continuation);
        // invokeSuspend reads the emitted value from here. If this line is dropped, flowValue stays null and
        // take() in invokeSuspend throws.
        documentsBackPressCoroutine.flowValue = value;
        return documentsBackPressCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a OneShotValue fails the cast with ClassCastException before any
        // instance is built.
        DocumentsBackPressCoroutine coroutine = (DocumentsBackPressCoroutine) create((OneShotValue) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failed Result is passed in; invoke passes Unit, so this does not throw on
        // that path.
        ResultKt.throwOnFailure(result);
        if (BindingAdapters.isTrue((Boolean) ((OneShotValue) this.flowValue).take())) {
            DocumentsFragment documentsFragment = this.fragment;
            // The callback is disabled before the back press, so if it is registered with the
            // activity's dispatcher, the press passes it by instead of landing back in it.
            documentsFragment.backPressedCallback.setEnabled(false);
            documentsFragment.requireActivity().onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
