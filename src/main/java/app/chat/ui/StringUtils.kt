package app.chat.ui

import timber.log.Timber

/** Logging helpers of the thread screen's uploads. */
internal object StringUtils {
    /** Logs the size in bytes of a picked file; null when the file could not be opened. */
    fun logFileSize(size: Long?) {
        Timber.d("Attachment file size: %s", size)
    }
}
