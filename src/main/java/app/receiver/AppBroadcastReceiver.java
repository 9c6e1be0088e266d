package app.receiver;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

/**
 * Base receiver that shares, across all instances, an int-keyed callback table and a request-code
 * counter starting at 1.
 */
public abstract class AppBroadcastReceiver extends BroadcastReceiver {

    public static final SparseArray callbacks = new SparseArray<>();
    public static int nextRequestCode = 1;

}
