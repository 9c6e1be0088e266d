package app.continuations.result;

import eu.e_2;

import gu.c_2;

public final class SuspendHandlerContinuation extends c_2 {
    public Object result;
    public int state;
    public final PostRepository handler;

    public SuspendHandlerContinuation(PostRepository postRepository, e_2 continuation) {
        super(continuation);
        this.handler = postRepository;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // createPost receives two nulls and this object. result is stored first, so it already
        // holds the resumed value.
        return this.handler.createPost(null, null, this);
    }
}
