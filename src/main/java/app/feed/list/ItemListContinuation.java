/*
 * Saves the paused state of SuspendLocaleProvider.loadItems, its step label, awaited result, list
 * and provider, and re-enters loadItems with itself when resumed.
 */
package app.feed.list;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ItemListContinuation extends ContinuationImpl {
    public List items;
    public final SuspendLocaleProvider owner;
    public Object result;
    public SuspendLocaleProvider source;
    public int label;

    public ItemListContinuation(SuspendLocaleProvider $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // With the sign bit set, loadItems treats this call as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(null, this);
    }
}
