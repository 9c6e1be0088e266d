/*
 * Saves the paused state of PageRepository.loadPageFlagged, the page id, refresh flag, a Flow and
 * a source object kept across suspensions, plus step label and awaited result, and re-enters
 * loadPageFlagged with itself on resume.
 */
package app.pages.repository;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class PageFlagContinuation extends ContinuationImpl {
    public boolean forceRefresh;
    public Flow flow;
    public final PageRepository owner;
    public long pageId;
    public Object result;
    public Object source;
    public int label;

    public PageFlagContinuation(PageRepository $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPageFlagged(0L, false, this);
    }
}
