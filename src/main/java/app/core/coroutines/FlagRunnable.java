/*
 * Runnable whose action is fixed by the variant given at construction. Variant 0 sets
 * FlagHolder.flag to true, and any other value leaves the flag untouched.
 */
package app.core.coroutines;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class FlagRunnable implements Runnable {
    public final int variant;

    public FlagRunnable(int i) {
        this.variant = i;
    }

    public final void run() {
        switch (this.variant) {
            case 0:
               FlagHolder.flag = true;
                break;
            default:
                Class<?> receiverClass = AlarmManagerSchedulerBroadcastReceiver.class;
                break;
        }
    }
}
