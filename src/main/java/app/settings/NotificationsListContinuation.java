package app.settings;

import com.branelor.media.settings.ui.NotificationsViewModel;

import java.util.ArrayList;
import java.util.List;

import eu.e_2;

import gu.c_2;

public final class NotificationsListContinuation extends c_2 {
    public List L$0;
    public ArrayList L$1;
    public Object result;
    public int state;
    public final NotificationsViewModel this$0;

    public NotificationsListContinuation(NotificationsViewModel notificationsViewModel, e_2 continuation) {
        super(continuation);
        this.this$0 = notificationsViewModel;
    }

    /**
     * Saves the resumed result, then re-enters collectGroupSubscriptions with a null first
     * argument.
     */
    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets only the top bit of state, so state 3 becomes -2147483645; the lower bits stay as
        // they were.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.collectGroupSubscriptions(null, this);
    }
}
