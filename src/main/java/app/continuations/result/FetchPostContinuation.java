package app.continuations.result;

import eu.e_2;

import gu.c_2;

public final class FetchPostContinuation extends c_2 {
    public Object result;
    public int state;
    public final PostRepository handler;

    public FetchPostContinuation(PostRepository postRepository, e_2 continuation) {
        super(continuation);
        this.handler = postRepository;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // For example, state 3 becomes Integer.MIN_VALUE + 3. fetchPost then gets two nulls and
        // this object.
        this.state |= Integer.MIN_VALUE;
        return this.handler.fetchPost(null, null, this);
    }
}
