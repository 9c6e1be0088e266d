/*
 * Saved coroutine frame for GetParticipantUseCase.getParticipant. result takes the value a
 * suspended step resumes with, and status holds the progress label. invokeSuspend marks the frame
 * resumed and re-enters getParticipant with null and false arguments and this frame.
 */
package app.chat.usecase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StrategyContinuation extends ContinuationImpl {
    public Object data;
    public int status;
    public String key;

    public Object result;

    public StrategyContinuation(GetParticipantUseCase useCase, Continuation continuation) {
        super(continuation);

        this.owner = useCase;
    }

    public final GetParticipantUseCase owner;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspending call
        this.status = this.status | Integer.MIN_VALUE;
        return owner.getParticipant(null, null, false, this);
    }
}
