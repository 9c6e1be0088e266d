/*
 * Continuation for PostRepository.createPost: invokeSuspend records the resume value, sets the top
 * bit of state, and calls createPost(null, null, this) again through handler.
 */
package app.continuations.result;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendHandlerContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final PostRepository handler;

    public SuspendHandlerContinuation(PostRepository postRepository, Continuation continuation) {
        super(continuation);
        this.handler = postRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit changes, so a state of 3 reads -2147483645 afterwards.
        this.state |= Integer.MIN_VALUE;
        return this.handler.createPost(null, null, this);
    }
}
