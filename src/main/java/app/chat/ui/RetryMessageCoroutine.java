/*
 * Suspend lambda that reacts to the ValueSource result of a retry for one thread: a success posts
 * a MessageIdEvent built from threadId to scrollPositionMutable, an ErrorWithStringRes posts
 * ErrorStatus.INSTANCE, and both clear isSendingMutable. invoke copies the lambda with the result
 * and runs it at once, without suspending.
 */
package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;
import com.branelor.chat.ui.MessagesThreadViewModel;

public final class RetryMessageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessagesThreadViewModel model;
    /**
     * Fixed at construction and carried into each copy made by create.
     */
    public final String threadId;
    public Object result;

    public RetryMessageCoroutine(MessagesThreadViewModel model, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.model = model;
        this.threadId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RetryMessageCoroutine coroutine = new RetryMessageCoroutine(this.model, this.threadId, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ValueSource argument throws ClassCastException here.
        RetryMessageCoroutine coroutine = (RetryMessageCoroutine) create((ValueSource) obj, (kotlin.coroutines.Continuation) obj2);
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
        // The two branches are separate ifs; a result of neither type posts nothing and leaves
        // isSendingMutable as it was.
        if (isSuccess) {
            result.getValue();
            model.scrollPositionMutable.postValue(new MessageIdEvent(this.threadId));
            // Sending ends after either branch, e.g. a LocalizedSuccess yields
            // MessageIdEvent(threadId) and then FALSE.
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
