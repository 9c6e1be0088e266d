/*
 * Holds the paused state of an AttachmentSyncMediator.load call: the resumed result, a label, and
 * saved values such as the request, the response and two untyped slots. When resumed,
 * invokeSuspend records the result, sets the top bit of label, and calls load again with this
 * object.
 */
package app.chat.attachments;

import app.flags.ValueSource;

import coroutines.Continuation;

import coroutinesjvm.ContinuationImpl;

import model.FetchResponse;

public final class FetchContinuation extends ContinuationImpl {

        public Object result;
        public int label;
        public Object first;
        public Object second;
        public final AttachmentSyncMediator outer;
        public FetchResponse response;
        public ValueSource request;

        public FetchContinuation(AttachmentSyncMediator outer, Continuation continuation) {
            super(continuation);
            this.outer = outer;
        }

        @Override
        public final Object invokeSuspend(final Object result) {
            this.result = result;
            label |= Integer.MIN_VALUE;
            // Passes null for the first argument; load is handed this object, which carries the
            // saved request.
            return outer.load(null, this);
        }
    }
