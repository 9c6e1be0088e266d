/*
 * Resume record for NotificationsViewModel.collectGroupSubscriptions: invokeSuspend saves the
 * resume value in result, sets the sign bit of state and calls that method again with a null
 * argument and this object. L$0 and L$1 are list slots that nothing here touches.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationsListContinuation extends ContinuationImpl {
    public List L$0;
    public ArrayList L$1;
    public Object result;
    public int state;
    public final NotificationsViewModel this$0;

    public NotificationsListContinuation(NotificationsViewModel notificationsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.collectGroupSubscriptions(null, this);
    }
}
