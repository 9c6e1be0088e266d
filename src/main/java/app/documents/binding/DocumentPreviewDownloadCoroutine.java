package app.documents.binding;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.bralario.R;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DocumentPreviewDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentPreviewFragment fragment;

    public DocumentPreviewDownloadCoroutine(DocumentPreviewFragment documentPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DocumentPreviewDownloadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call builds a new instance from the fragment. An argument not of type CoroutineScope fails
        // the cast with ClassCastException.
        DocumentPreviewDownloadCoroutine coroutine = (DocumentPreviewDownloadCoroutine) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is discarded, and invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // (DocumentPreviewFragment holds no static state to read first.)
        // Puts the preview's view model into its loading state, labelled with
        // R.string.document_download; 3 is passed as given.
        this.fragment.getViewModel().setLoading(false, false, R.string.document_download);
        return Unit.INSTANCE;
    }
}
