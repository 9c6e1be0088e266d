package threading

import android.os.StrictMode

/**
 * The priority and StrictMode policy the threads of a pool run with.
 */
class ThreadSettings(
    val priority: Int,
    val threadPolicy: StrictMode.ThreadPolicy?
)
