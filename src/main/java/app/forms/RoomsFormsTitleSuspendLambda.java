package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

import app.databinding.RoomsFormsBinding;

import au.m_2;

import eu.e_2;

import fu.a_2;

import app.ui.util.ViewUtils;

import gu.j_2;

import app.functions.n_2;

/**
 * Receives each emitted title and shows it in the binding's studentView.
 */
public final class RoomsFormsTitleSuspendLambda extends j_2 implements n_2 {

    public final RoomsFormsFragment fragment;

    public Object title;

    public RoomsFormsTitleSuspendLambda(RoomsFormsFragment roomsFormsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 completion) {
        RoomsFormsTitleSuspendLambda lambda = new RoomsFormsTitleSuspendLambda(fragment, completion);
        lambda.title = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object title, Object continuation) {
        // Unlike the scope lambdas, this returns k's result. An argument that is not a String
        // fails the cast.
        return ((RoomsFormsTitleSuspendLambda) c((String) title, (e_2) continuation)).k(m_2.a);
    }

    @Override
    public final Object k(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        String title = (String) this.title;
        int i = RoomsFormsFragment.DEFAULT_INDEX;
        ((RoomsFormsBinding) this.fragment.getBinding()).studentView.setText(title);
        return m_2.a;
    }
}
