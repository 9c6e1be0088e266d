/*
 * Suspension frame for StageRunner.emit: on resume it records the result and calls emit again with
 * itself.
 */
package app.classwork.ui;

import app.chat.stage.StageRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public final StageRunner source;

    public RetryContinuation(StageRunner stageRunner, Continuation continuation) {
        super(continuation);
        this.source = stageRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so emit works from this frame rather
        // than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
