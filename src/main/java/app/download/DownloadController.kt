/*
 * Starts file downloads through the system DownloadManager and wires a DownloadReceiver to report
 * their completion. register must run before enqueue, because it fetches downloadManager and
 * replaces the receiver. enqueue registers that receiver for completion broadcasts once, queues
 * the request and keeps its id in downloadId, which the receiver checks against each broadcast.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.core.coroutines.DimensionUtils
import androidx.core.content.ContextCompat

class DownloadController  {
    lateinit var downloadManager: DownloadManager
    var receiver: DownloadReceiver? = null
    /**
     * Holds the id of the latest enqueued download only, and is -1 until the first enqueue. A
     * completion broadcast for an earlier id no longer matches, so the receiver ignores it.
     */
    var downloadId: Long = -1

    fun register(context: Context, onDownloadFileListener: (Int) -> Unit) {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The receiver of an earlier registration stops listening: one completion is answered once.
        receiver?.unregister()
        receiver = DownloadReceiver(this, onDownloadFileListener)
    }

    fun enqueue(context: Context, fileName: String, fileUrl: String) {
        val downloadReceiverIntentFilter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
        // Registered once; later downloads reuse the registration until the receiver unregisters.
        if (receiver?.receiverContext == null) {
        // From API 33 the registration goes through ContextCompat with an explicit exported flag;
        // older levels use the plain call without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(context, this.receiver, downloadReceiverIntentFilter, ContextCompat.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this.receiver, downloadReceiverIntentFilter)
        }
            receiver?.receiverContext = context
        }

        // The normalized name serves as both the notification title and the file name inside the
        // public Downloads directory.
        val name = DimensionUtils.normalizeFileName(fileName)
        val request = DownloadManager.Request(Uri.parse(fileUrl)).apply {
                setAllowedOverRoaming(true)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                setTitle(name)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        }
        downloadId = downloadManager.enqueue(request)
    }
}
