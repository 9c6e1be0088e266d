package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseViewModel;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import app.flags.ValueSource;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;

public final class TermsOfUseLoader extends j_2 implements n_2 {
    public Object value;
    public final TermsOfUseViewModel model;

    public TermsOfUseLoader(TermsOfUseViewModel termsOfUseViewModel, e_2 continuation) {
        super(2, continuation);
        this.model = termsOfUseViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsOfUseLoader) c((ValueSource) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        TermsOfUseLoader termsOfUseLoader = new TermsOfUseLoader(this.model, continuation);
        termsOfUseLoader.value = obj;
        return termsOfUseLoader;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        ValueSource valueSource = (ValueSource) this.value;
        TermsOfUseViewModel termsOfUseViewModel = this.model;
        // sharedPreferences.d gets the accept_terms_of_use key with false on every emission,
        // before the type checks, so it runs for success, error and any other result alike.
        termsOfUseViewModel.sharedPreferences.d("accept_terms_of_use", false);
        if (valueSource instanceof app.flags.LocalizedSuccess) {
            TermsOfUseDTO termsOfUseDTO = (TermsOfUseDTO) valueSource.getValue();
            // A null DTO or null content both become an empty string, so mutableText.l never
            // receives null.
            String content = termsOfUseDTO != null ? termsOfUseDTO.getContent() : null;
            if (content == null) {
                content = "";
            }
            termsOfUseViewModel.mutableText.l(content);
        }
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            TermsOfUseDTO termsOfUseDTO2 = (TermsOfUseDTO) valueSource.getValue();
            // The error branch calls refreshTerms instead of updating mutableText, so the shown
            // text stays as it was.
            termsOfUseViewModel.refreshTerms();
        }
        return m_2.a;
    }
}
