/*
 * Applies each ValueSource of TermsOfUseDTO to TermsOfUseViewModel. A LocalizedSuccess writes the
 * DTO's content into mutableText, using an empty string when the DTO or its content is null. An
 * ErrorWithStringRes calls refreshTerms, and other values change nothing. Each emission goes
 * through create into a fresh instance before invokeSuspend runs.
 */
package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseViewModel;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;

import app.flags.ValueSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TermsOfUseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final TermsOfUseViewModel model;

    public TermsOfUseLoader(TermsOfUseViewModel termsOfUseViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = termsOfUseViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsOfUseLoader) create((ValueSource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TermsOfUseLoader termsOfUseLoader = new TermsOfUseLoader(this.model, continuation);
        termsOfUseLoader.value = obj;
        return termsOfUseLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ValueSource valueSource = (ValueSource) this.value;
        TermsOfUseViewModel termsOfUseViewModel = this.model;
        termsOfUseViewModel.sharedPreferences.getBoolean("accept_terms_of_use", false);
        if (valueSource instanceof app.flags.LocalizedSuccess) {
            TermsOfUseDTO termsOfUseDTO = (TermsOfUseDTO) valueSource.getValue();
            // A success with a null DTO and a DTO with null content both end up as "" below.
            String content = termsOfUseDTO != null ? termsOfUseDTO.getContent() : null;
            if (content == null) {
                content = "";
            }
            // Thanks to the fallback, mutableText always receives a non-null string on success.
            termsOfUseViewModel.mutableText.setValue(content);
        }
        // This check is made separately from the success check on every emission, so the branch
        // taken depends only on the value's subtype.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            TermsOfUseDTO termsOfUseDTO2 = (TermsOfUseDTO) valueSource.getValue();
            // Any ErrorWithStringRes, whatever its payload, leads straight to refreshTerms.
            termsOfUseViewModel.refreshTerms();
        }
        return Unit.INSTANCE;
    }
}
