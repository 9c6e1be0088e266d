/*
 * Saves the paused state of PageRepository.loadPageList, a Flow, page list and source object kept
 * across suspensions with the step label and awaited result, and re-enters loadPageList with
 * itself when resumed.
 */
package app.pages.repository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class PageListContinuation extends ContinuationImpl {
    public Flow flow;
    public List pages;
    public final PageRepository owner;
    public Object result;
    public Object source;
    public int label;

    public PageListContinuation(PageRepository $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPageList(null, this);
    }
}
