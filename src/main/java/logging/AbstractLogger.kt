/*
 * Formats log messages, optionally with a throwable's stack trace, and hands each finished line to
 * a subclass's logLine, filtered by isLoggable. Every level method funnels into log, which first
 * takes the calling thread's one-shot tag.
 */
package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.text.ParseException

public abstract class AbstractLogger {
    /**
     * Each thread has its own tag, and it lasts for a single log call because takeTag clears it.
     */
    public val tag: ThreadLocal<String> = ThreadLocal<String>()

    /**
     * Returns the current thread's tag and removes it, so the next call sees null unless the tag
     * is set again.
     */
    public open fun takeTag(): String? {
        val t = tag
        val tagStr = t.get()
        if (tagStr != null) {
            t.remove()
        }

        return tagStr
    }

    public open fun debug(msg: String?, vararg args: Any?) {
        log(Log.DEBUG, null, msg, *args)
    }

    public open fun debugThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        log(Log.DEBUG, t, msg, *args)
    }

    public open fun debugException(e: ParseException?) {
        log(Log.DEBUG, e, null)
    }

    public open fun error(msg: String?, vararg args: Any?) {
        log(Log.ERROR, null, msg, *args)
    }

    public open fun errorThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        log(Log.ERROR, t, msg, *args)
    }

    /**
     * By default every priority passes; subclasses override this to filter.
     */
    public open fun isLoggable(priority: Int): Boolean {
        return true
    }

    public fun log(priority: Int, e: Throwable?, msg: String?, vararg os: Any?) {
        // The tag is taken before the isLoggable check, so a call that is filtered out still uses
        // up the tag.
        val tag = takeTag()
        if (!isLoggable(priority)) {
            return
        }

        var str: String?
        if (msg.isNullOrEmpty()) {
            if (e != null) {
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                e.printStackTrace(printWriter)
                printWriter.flush()
                str = stringWriter.toString()
            } else {
                return
            }
        } else {
            // Formatting runs only when arguments are given, so a message such as "50% done" with
            // no arguments is used as is rather than passed to String.format, which would throw on
            // it for lack of an argument.
            if (os.isEmpty()) {
                str = msg
            } else {
                str = String.format(msg, *os)
            }

            if (e != null) {
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                e.printStackTrace(printWriter)
                printWriter.flush()
                str += "\n" + stringWriter.toString()
            }
        }

        logLine(priority, tag, str!!)
    }

    public abstract fun logLine(priority: Int, tag: String?, message: String)

    public open fun info(msg: String?, vararg args: Any?) {
        log(Log.INFO, null, msg, *args)
    }

    public open fun infoThrowable(t: Throwable?, msg: String?, vararg args: Any?) {
        log(Log.INFO, t, msg, *args)
    }

    public open fun verboseException(e: Exception?) {
        log(Log.VERBOSE, e, null)
    }

    public open fun warn(msg: String?, vararg args: Any?) {
        log(Log.WARN, null, msg, *args)
    }

    public open fun wtf(msg: String?, vararg args: Any?) {
        log(Log.ASSERT, null, msg, *args)
    }
}
