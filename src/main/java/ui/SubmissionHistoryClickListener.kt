package ui

import android.os.Handler
import android.os.Looper

/**
 * The main-thread handler that connectivity changes are posted to.
 */
object SubmissionHistoryClickListener {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
