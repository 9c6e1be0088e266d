/*
 * Forwards each level call, unchanged, to every logger in Logger2.loggers, so formatting,
 * filtering and tag handling happen in those loggers rather than here. The tag methods write into
 * each logger's own thread-local tag for the calling thread, and that logger then uses up the tag
 * on its next log call from the same thread.
 */
package logging

import java.text.ParseException

public class BroadcastLogger : AbstractLogger() {
    override fun debug(msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.debug(msg, *args)
        }
    }

    override fun debugThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.debugThrowable(t, msg, *args)
        }
    }

    override fun debugException(e: ParseException?) {
        for (l in Logger2.loggers) {
            l.debugException(e)
        }
    }

    override fun error(msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.error(msg, *args)
        }
    }

    override fun errorThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.errorThrowable(t, msg, *args)
        }
    }

    override fun info(msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.info(msg, *args)
        }
    }

    override fun infoThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.infoThrowable(t, msg, *args)
        }
    }

    override fun verboseException(e: Exception?) {
        for (l in Logger2.loggers) {
            l.verboseException(e)
        }
    }

    override fun warn(msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.warn(msg, *args)
        }
    }

    override fun wtf(msg: String?, vararg args: Any?) {
        for (l in Logger2.loggers) {
            l.wtf(msg, *args)
        }
    }

    override fun logLine(priority: Int, tag: String?, message: String) {
        // Reached only when the inherited log is called directly on this object with something to
        // print, because every level method forwards instead.
        throw AssertionError()
    }

    /** A plain message, forwarded at debug level. */
    public fun log(msg: String?) {
        debug(msg)
    }

    /** A message with an optional throwable, forwarded at debug level. */
    public fun log(t: Throwable?, msg: String?, vararg args: Any?) {
        debugThrowable(t, msg, *args)
    }

    /**
     * Same as the throwable overload of log.
     */
    public fun d(t: Throwable?, msg: String?, vararg args: Any?) {
        debugThrowable(t, msg, *args)
    }

    /** The same as setTag: the next call of each logger on this thread carries the tag. */
    public fun tag(tag: String) {
        setTag(tag)
    }

    /**
     * Only the calling thread's tag is set, and only on the loggers already in Logger2.loggers at
     * this moment.
     */
    public fun setTag(tag: String) {
        for (l in Logger2.loggers) {
            l.tag.set(tag)
        }
    }
}
