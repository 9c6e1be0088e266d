/*
 * Saves the paused state of InitialPageCollector.emitPage, a step label, the awaited result and
 * the ValueSource and SessionStore it keeps across a suspension, and re-enters emitPage with
 * itself when resumed.
 */
package app.feed2;

import app.flags.ValueSource;

import app.login.session.SessionStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FeedCallContinuation extends ContinuationImpl {
    public InitialPageCollector source;
    public ValueSource valueSource;
    public SessionStore sessionStore;
    public final InitialPageCollector owner;
    public Object result;
    public int label;

    public FeedCallContinuation(InitialPageCollector $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitPage(null, this);
    }
}
