/*
 * Starts a refresh of a documents list view model each time it is invoked. create builds a new
 * instance around the same view model, invoke runs it at once, and invokeSuspend calls
 * refresh(true, true).
 */
package app.documents.binding;

import kotlin.Unit;

import com.branelor.materials.documents.ui.DocumentsListViewModel;

import kotlin.coroutines.Continuation;

import app.flags.OneShotValue;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DocumentsListRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsListViewModel viewModel;

    public DocumentsListRefreshCoroutine(DocumentsListViewModel documentsListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = documentsListViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The emitted value is dropped here, so refresh runs for every emission whatever it holds,
        // unlike DocumentsBackPressCoroutine.
        return new DocumentsListRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Only the type is checked; an argument that is not a OneShotValue throws
        // ClassCastException.
        DocumentsListRefreshCoroutine coroutine = (DocumentsListRefreshCoroutine) create((OneShotValue) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value is ignored, and invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.viewModel.refresh(true, true);
        return Unit.INSTANCE;
    }
}
