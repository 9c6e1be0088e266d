/*
 * TimerTask that, on each run, posts to replyTargetState whether replyTargetMutable holds true and
 * intervalMs lies within 5 to 5000.
 */
package app.chat.ui;

import app.util.BindingAdapters;
import com.branelor.chat.ui.MessagesThreadViewModel;
import java.util.TimerTask;

public final class RefreshMessagesTimerTask extends TimerTask {
    public final int intervalMs;
    public final MessagesThreadViewModel model;

    public RefreshMessagesTimerTask(MessagesThreadViewModel model, int i) {
        super();
        this.model = model;
        this.intervalMs = i;
    }

    @Override
    public final void run() {
        MessagesThreadViewModel model = this.model;
        androidx.lifecycle.MutableLiveData triggerState = model.replyTargetState;
        boolean shouldTrigger;
        // Both bounds are inclusive: an intervalMs of 5 or 5000 can give true, while 4 or 5001
        // always give false.
        if (BindingAdapters.isTrue((Boolean) model.replyTargetMutable.getValue()) && 5 <= this.intervalMs && this.intervalMs < 5001) {
            shouldTrigger = true;
        } else {
            shouldTrigger = false;
        }
        // postValue hands the value over to the main thread, which LiveData needs because run
        // executes on the Timer's own thread.
        triggerState.postValue(shouldTrigger);
    }
}
