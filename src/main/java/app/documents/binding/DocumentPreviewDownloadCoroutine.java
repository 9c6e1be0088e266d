package app.documents.binding;

import au.m_2;

import bv.c0_2;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.bralario.R;

import eu.e_2;

import app.ui.util.d1_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

public final class DocumentPreviewDownloadCoroutine extends j_2 implements n_2 {
    public final DocumentPreviewFragment fragment;

    public DocumentPreviewDownloadCoroutine(DocumentPreviewFragment documentPreviewFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 continuation) {
        return new DocumentPreviewDownloadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call builds a new instance from the fragment. An argument not of type c0_2 fails
        // the cast with ClassCastException.
        DocumentPreviewDownloadCoroutine coroutine = (DocumentPreviewDownloadCoroutine) c((c0_2) value, (e_2) continuation);
        m_2 unit = m_2.a;
        // Whatever k returns is discarded, and invoke always returns Unit.
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        d1_2.J(result);
        int staticFlags = DocumentPreviewFragment.STATIC_FLAGS;
        // Puts the preview's view model into its loading state, labelled with
        // R.string.document_download; 3 is passed as given.
        DocumentPreviewViewModel.setLoading$default(this.fragment.getViewModel(), R.string.document_download, 3);
        return m_2.a;
    }
}
