package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.MessageUI;

/**
 * Applies a send result to the view model: success posts an id event, and an error posts
 * ErrorStatus.
 */
public final class SendMessageCoroutine extends gu.j_2 implements nu.n_2 {
    public final MessagesThreadViewModel model;
    public final MessageUI message;
    public Object result;

    public SendMessageCoroutine(MessagesThreadViewModel model, MessageUI messageUI, eu.e_2 continuation) {
        super(2, continuation);
        this.model = model;
        this.message = messageUI;
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        SendMessageCoroutine coroutine = new SendMessageCoroutine(this.model, this.message, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendMessageCoroutine coroutine = (SendMessageCoroutine) c((ValueSource) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
        fn.d1_2.J(obj);
        ValueSource result = (ValueSource) this.result;
        // Only these two outcomes reset isSendingMutable to false; any other ValueSource subtype
        // leaves the sending flag as it was.
        boolean isSuccess = result instanceof LocalizedSuccess;
        MessagesThreadViewModel model = this.model;
        if (isSuccess) {
            result.getValue();
            // The id comes from the message this coroutine was built with, not from the result.
            model.attachmentsMutable.i(new MessageIdEvent(this.message.getId()));
            model.isSendingMutable.k(Boolean.FALSE);
        }
        if (result instanceof ErrorWithStringRes) {
            result.getValue();
            ErrorWithStringRes error = (ErrorWithStringRes) result;
            model.attachmentsMutable.i(ErrorStatus.INSTANCE);
            model.isSendingMutable.k(Boolean.FALSE);
        }
        return au.m_2.a;
    }
}
