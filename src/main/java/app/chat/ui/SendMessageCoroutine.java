/*
 * Suspend lambda that handles the ValueSource result of sending one MessageUI: a LocalizedSuccess
 * posts a MessageIdEvent with the message's id to scrollPositionMutable, an ErrorWithStringRes
 * posts ErrorStatus.INSTANCE, and either one sets isSendingMutable to FALSE. invoke makes a fresh
 * copy holding the result and runs its body right away.
 */
package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;
import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.MessageUI;

public final class SendMessageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessagesThreadViewModel model;
    public final MessageUI message;
    public Object result;

    public SendMessageCoroutine(MessagesThreadViewModel model, MessageUI messageUI, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.message = messageUI;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy keeps the same model and message; only the result differs per run.
        SendMessageCoroutine coroutine = new SendMessageCoroutine(this.model, this.message, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything but a ValueSource fails with ClassCastException.
        SendMessageCoroutine coroutine = (SendMessageCoroutine) create((ValueSource) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ValueSource result = (ValueSource) this.result;
        boolean isSuccess = result instanceof LocalizedSuccess;
        MessagesThreadViewModel model = this.model;
        // The checks are independent: a result of neither type changes nothing, so
        // isSendingMutable keeps its old value.
        if (isSuccess) {
            result.getValue();
            // getId is read when the result arrives, so the event carries the id the MessageUI
            // holds at that moment.
            model.scrollPositionMutable.postValue(new MessageIdEvent(this.message.getId()));
            model.isSendingMutable.setValue(Boolean.FALSE);
        }
        if (result instanceof ErrorWithStringRes) {
            result.getValue();
            ErrorWithStringRes error = (ErrorWithStringRes) result;
            model.scrollPositionMutable.postValue(ErrorStatus.INSTANCE);
            model.isSendingMutable.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
