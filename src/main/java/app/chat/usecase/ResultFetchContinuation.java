package app.chat.usecase;

import eu.e_2;

import gu.c_2;

public final class ResultFetchContinuation extends c_2 {
    public Object value;
    public int state;
    public final ChatLookup source;
    public ResultFetchContinuation(ChatLookup source, e_2 continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * Saves the resumed value, then re-enters findChat with a null first argument and this
     * continuation.
     */
    @Override
    public Object k(Object result) {
        this.value = result;
        // Flags the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return this.source.findChat(null, this);
    }
}
