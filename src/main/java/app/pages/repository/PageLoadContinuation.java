/*
 * Saves the paused state of PageRepository.loadPage, the page id, a Flow and a source object kept
 * across suspensions with the step label and awaited result, and re-enters loadPage with itself.
 */
package app.pages.repository;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class PageLoadContinuation extends ContinuationImpl {
    public Flow flow;
    public final PageRepository owner;
    public long pageId;
    public Object result;
    public Object source;
    public int label;

    public PageLoadContinuation(PageRepository $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(0L, this);
    }
}
