package app.documents.binding;

import adapters.BindingAdapters;

import au.m_2;

import com.branelor.materials.documents.ui.DocumentsFragment;

import eu.e_2;

import app.flags.OneShotValue;

import app.ui.util.d1_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

public final class DocumentsBackPressCoroutine extends j_2 implements n_2 {
    public Object flowValue;
    public final DocumentsFragment fragment;

    public DocumentsBackPressCoroutine(DocumentsFragment documentsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = documentsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 continuation) {
        DocumentsBackPressCoroutine documentsBackPressCoroutine = new DocumentsBackPressCoroutine(this.fragment, continuation);
        // k reads the emitted value from here. If this line is dropped, flowValue stays null and
        // take() in k throws.
        documentsBackPressCoroutine.flowValue = value;
        return documentsBackPressCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        DocumentsBackPressCoroutine coroutine = (DocumentsBackPressCoroutine) c((OneShotValue) value, (e_2) continuation);
        m_2 unit = m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        d1_2.J(result);
        // take() runs on every emission, whatever its result. Only a true result disables the
        // callback and forwards the back press.
        if (BindingAdapters.isTrue((Boolean) ((OneShotValue) this.flowValue).take())) {
            DocumentsFragment documentsFragment = this.fragment;
            // The callback is changed before onBackPressed is forwarded; keep that order.
            documentsFragment.backPressedCallback.b(false);
            documentsFragment.a0().onBackPressed();
        }
        return m_2.a;
    }
}
