package app.documents.binding;

import au.m_2;

import com.branelor.materials.documents.ui.DocumentsListViewModel;

import eu.e_2;

import app.flags.OneShotValue;

import app.ui.util.d1_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

public final class DocumentsListRefreshCoroutine extends j_2 implements n_2 {
    public final DocumentsListViewModel viewModel;

    public DocumentsListRefreshCoroutine(DocumentsListViewModel documentsListViewModel, e_2 continuation) {
        super(2, continuation);
        this.viewModel = documentsListViewModel;
    }

    @Override
    public final e_2 c(Object value, e_2 continuation) {
        return new DocumentsListRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds a fresh instance per call, so no state carries over between emissions. A value
        // that is not a OneShotValue fails the cast with ClassCastException.
        DocumentsListRefreshCoroutine coroutine = (DocumentsListRefreshCoroutine) c((OneShotValue) value, (e_2) continuation);
        m_2 unit = m_2.a;
        // The body runs right away, and its return value is dropped; invoke always yields Unit.
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        d1_2.J(result);
        DocumentsListViewModel.loadDocuments$default(this.viewModel, true, 1);
        return m_2.a;
    }
}
