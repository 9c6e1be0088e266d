/*
 * Keeps the suspension state for ChatThreadLoader.load. On each resume it stores the incoming
 * result, marks label, and calls load again with itself as the continuation.
 */
package app.chat.thread;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatThreadContinuation extends ContinuationImpl {
    public ChatThreadLoader L$0;
    public Long L$1;
    public String L$2;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ChatThreadLoader this$0;

    public ChatThreadContinuation(ChatThreadLoader repository, Continuation continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps the low bits, so a label of
        // 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        // Every resume passes null, null, 0 and 0 to load; only this object differs from one call
        // to the next.
        return this.this$0.load(null, null, 0, 0, this);
    }
}
