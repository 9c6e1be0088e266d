package app.chat.usecase;

import eu.e_2;

import gu.c_2;

public final class ResultRequestContinuation extends c_2 {
    public Object value;
    public int state;
    public final ChatLookup source;
    public ResultRequestContinuation(ChatLookup source, e_2 continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Same body as ResultFetchContinuation: stores the value, then re-enters findChat passing
     * itself.
     */
    @Override
    public Object k(Object result) {
        this.value = result;
        // Flags the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return this.source.findChat(null, this);
    }
}
