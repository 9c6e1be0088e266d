package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;
import com.branelor.chat.ui.MessagesThreadViewModel;

/**
 * Applies a retry result: success posts a MessageIdEvent and an error posts ErrorStatus, both on
 * scrollPositionMutable.
 */
public final class RetryMessageCoroutine extends gu.j_2 implements nu.n_2 {
    public final MessagesThreadViewModel model;
    public final String threadId;
    public Object result;

    public RetryMessageCoroutine(MessagesThreadViewModel model, String str, eu.e_2 continuation) {
        super(2, continuation);
        this.model = model;
        this.threadId = str;
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        // Carries model and threadId into the new instance; only result differs per call.
        RetryMessageCoroutine coroutine = new RetryMessageCoroutine(this.model, this.threadId, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RetryMessageCoroutine coroutine = (RetryMessageCoroutine) c((ValueSource) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
        fn.d1_2.J(obj);
        ValueSource result = (ValueSource) this.result;
        boolean isSuccess = result instanceof LocalizedSuccess;
        MessagesThreadViewModel model = this.model;
        if (isSuccess) {
            result.getValue();
            // The event wraps threadId as given to the constructor; nothing from the result is
            // used.
            model.scrollPositionMutable.i(new MessageIdEvent(this.threadId));
            model.isSendingMutable.k(Boolean.FALSE);
        }
        // This is not an else branch; a subtype of neither class leaves isSendingMutable
        // unchanged.
        if (result instanceof ErrorWithStringRes) {
            result.getValue();
            ErrorWithStringRes error = (ErrorWithStringRes) result;
            model.scrollPositionMutable.i(ErrorStatus.INSTANCE);
            model.isSendingMutable.k(Boolean.FALSE);
        }
        return au.m_2.a;
    }
}
