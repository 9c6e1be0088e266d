package app.chat.ui;

import app.chat.stage.StageRunner;

/**
 * On resume the value goes into savedResult, and StageRunner.invoke is called with null plus this
 * object.
 */
public final class ImageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final StageRunner delegate;
    public Object savedResult;
    public int savedState;

    public ImageLoadContinuation(StageRunner stageRunner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = stageRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
