package app.logchannels

import java.util.concurrent.atomic.AtomicBoolean

/** A named log channel. [anyCreated] is set once the first channel has been handed out. */
class LogChannel(val name: String?) {
    companion object {
        @JvmField
        val anyCreated = AtomicBoolean(false)
    }
}
