/*
 * Resume record for NewsArticlesPagingSource.load: invokeSuspend saves the resume value, sets the
 * sign bit of state and calls load again with null params and itself. L$0, label and p$ hold
 * values for load and are not touched here.
 */
package flows;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public NewsArticlesPagingSource L$0;
    public int label;
    public PagingSource.LoadParams p$;
    public Object result;
    public int state;
    public final NewsArticlesPagingSource this$0;

    public FlowCollectContinuation(NewsArticlesPagingSource newsArticlesPagingSource, Continuation continuation) {
        super(continuation);
        this.this$0 = newsArticlesPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Only state is marked here, and label is left as it is.
        return this.this$0.load(null, this);
    }
}
