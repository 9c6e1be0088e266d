/*
 * Resume record for NotificationsViewModel.updateSubscriptions: invokeSuspend stores the resume
 * value, sets the sign bit of state and calls updateSubscriptions again with null arguments and
 * this object as the continuation. The L$ slots, one of them an Iterator, are not read or written
 * here.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelLoadContinuation extends ContinuationImpl {
    public NotificationsViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Iterator L$3;
    public Object result;
    public int state;
    public final NotificationsViewModel this$0;

    public ModelLoadContinuation(NotificationsViewModel notificationsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.updateSubscriptions(null, null, this);
    }
}
