package app.chat.ui;

import app.chat.stage.StageRunner;

/**
 * On resume the value goes into savedResult, and StageRunner.invoke is called with null plus this
 * object.
 */
public final class ImageLoadContinuation extends gu.c_2 {
    public final StageRunner delegate;
    public Object savedResult;
    public int savedState;

    public ImageLoadContinuation(StageRunner stageRunner, eu.e_2 continuation) {
        super(continuation);
        this.delegate = stageRunner;
    }

    @Override
    public final Object k(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
