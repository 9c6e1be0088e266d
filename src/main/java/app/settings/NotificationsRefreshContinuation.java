/*
 * Resume record for NotificationsViewModel.fetchSubscriptionGroups: invokeSuspend stores the
 * resume value, sets the sign bit of state while keeping its lower bits, and re-enters
 * fetchSubscriptionGroups with itself as the only argument.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationsRefreshContinuation extends ContinuationImpl {
    public NotificationsViewModel L$0;
    public Object result;
    public int state;
    public final NotificationsViewModel this$0;

    public NotificationsRefreshContinuation(NotificationsViewModel notificationsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchSubscriptionGroups(this);
    }
}
