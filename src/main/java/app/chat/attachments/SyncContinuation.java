/*
 * Holds the paused state of a PageSyncMediator.load call: the resumed result, a label, an owner,
 * and the saved request and response. When resumed, invokeSuspend records the result, sets the top
 * bit of label, and calls load again with this object.
 */
package app.chat.attachments;

import app.flags.ValueSource;

import coroutines.Continuation;

import coroutinesjvm.ContinuationImpl;

import model.SyncResponse;

public final class SyncContinuation extends ContinuationImpl {

        public Object result;
        public int label;
        public final PageSyncMediator outer;
        public PageSyncMediator owner;
        public SyncResponse response;
        public ValueSource request;

        public SyncContinuation(PageSyncMediator outer, Continuation continuation) {
            super(continuation);
            this.outer = outer;
        }

        @Override
        public final Object invokeSuspend(final Object result) {
            this.result = result;
            label |= Integer.MIN_VALUE;
            // Passes null for the first argument; load gets its saved values from this object
            // instead.
            return outer.load(null, this);
        }
    }
