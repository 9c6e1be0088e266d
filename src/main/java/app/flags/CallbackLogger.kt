/*
 * Forwards log lines, except verbose, debug and info, to the callback as a tag and message.
 */
package app.flags

import android.util.Log
import logging.AbstractLogger

/** A logger that passes every loggable message to [callback]. */
class CallbackLogger(private val callback: (String, String) -> Unit) : AbstractLogger() {

  override fun isLoggable(level: Int): Boolean {
    val turnOff = listOf(Log.VERBOSE, Log.DEBUG, Log.INFO)
    return level !in turnOff
  }

  override fun logLine(level: Int, tag: String?, msg: String) {
    if (isLoggable(level)) {
      // A null tag is sent as an empty string.
      callback(tag ?: "", msg)
    }
  }
}
