package app.continuations.result;

import app.core.TaggedHolder;

import eu.e_2;

import gu.c_2;

public final class SuspendFlowRepositoryContinuation extends c_2 {
    public Object result;
    public int state;
    public final TaggedHolder repository;

    public SuspendFlowRepositoryContinuation(TaggedHolder taggedHolder, e_2 continuation) {
        super(continuation);
        this.repository = taggedHolder;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // Sets the top bit and keeps the rest, so state 0 becomes Integer.MIN_VALUE.
        this.state |= Integer.MIN_VALUE;
        // fetchStreamState receives null and this object, not its original argument.
        return this.repository.fetchStreamState(null, this);
    }
}
