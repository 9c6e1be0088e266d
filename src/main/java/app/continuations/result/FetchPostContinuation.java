/*
 * Resumes a PostRepository.fetchPost call: invokeSuspend saves the value it is resumed with, marks
 * state, and calls fetchPost(null, null, this) on the repository held in handler.
 */
package app.continuations.result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPostContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PostRepository handler;

    public FetchPostContinuation(PostRepository postRepository, Continuation continuation) {
        super(continuation);
        this.handler = postRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Repeating the OR is harmless, because once the bit is set it stays set.
        this.state |= Integer.MIN_VALUE;
        return this.handler.fetchPost(null, null, this);
    }
}
