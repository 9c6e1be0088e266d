/*
 * Holds the paused state of a LiveFeedApi.load call: the resumed result, a label and an owner.
 * When resumed, invokeSuspend records the result, sets the top bit of label, and calls load again
 * with this object.
 */
package app.retry;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

        public Object result;
        public int label;
        public final LiveFeedApi outer;
        public LiveFeedApi owner;

        public RetryContinuation(LiveFeedApi outer, Continuation continuation) {
            super(continuation);
            this.outer = outer;
        }

        @Override
        public final Object invokeSuspend(final Object result) {
            this.result = result;
            label |= Integer.MIN_VALUE;
            // Calls load again with zeros and null as placeholder arguments, leaving this object
            // to carry the saved state.
            return outer.load(0L, 0, 0, null, this);
        }
    }
