/*
 * Holds the suspended state of SocketBadgeRepository.subscribeToBadgeUpdates. L$0 keeps a
 * ChannelIterator, L$2 keeps the repository and L$1 receives the resumed result.
 */
package app.badge;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final SocketBadgeRepository this$0;
    public ChannelIterator L$0;
    public Object L$1;
    public SocketBadgeRepository L$2;
    public Object L$3;
    public int label;

    public FetchContinuation(SocketBadgeRepository socketBadgeRepository, Continuation continuation) {
        super( continuation);
        this.this$0 = socketBadgeRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the resume point in label's low
        // bits survives the re-entry below.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscribeToBadgeUpdates(null, this);
    }
}
