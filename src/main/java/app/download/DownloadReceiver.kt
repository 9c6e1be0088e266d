/*
 * A broadcast receiver with two roles, chosen by type. Type 0 answers download-complete broadcasts
 * for a DownloadController. Type 1 answers package broadcasts and tells a
 * PlayServicesChangeListener when the Google Play services package is named. Each constructor
 * fixes the type together with its matching callback, and onReceive casts the callback back by
 * type. unregister detaches the receiver from whichever context recorded the registration and then
 * clears it, so a later enqueue can register again.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver private constructor(
    val type: Int,
    val callback: Any
) : BroadcastReceiver() {

    var registeredContext: Any? = null

    /** The context this receiver is registered with, while it is registered. */
    var receiverContext: Context? = null

    constructor(controller: DownloadController, onDownloadFileListener: (Int) -> Unit) : this(
        0,
        onDownloadFileListener
    ) {
        this.registeredContext = controller
    }

    constructor(coroutineDiffining: PlayServicesChangeListener) : this(1, coroutineDiffining)

    /**
     * Synchronized so that two concurrent calls run one after the other, and the second finds the
     * fields already cleared. With no recorded context, nothing is unregistered and only the
     * fields are reset.
     */
    @Synchronized
    fun unregister() {
        // Type 0 keeps its controller in registeredContext, so its context is the one recorded
        // at registration.
        val context = receiverContext ?: (registeredContext as? Context)
        context?.unregisterReceiver(this)
        receiverContext = null
        if (registeredContext is Context) registeredContext = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            0 -> {
                // Download Receiver
                val referenceId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                // Only the controller's latest download is answered. The callback gets that
                // download's COLUMN_STATUS value, such as STATUS_SUCCESSFUL or STATUS_FAILED.
                // Nothing is sent when the query finds no row.
                if ((registeredContext as DownloadController).downloadId == referenceId) {
                    val query = DownloadManager.Query()
                    query.setFilterById(referenceId)
                    val cursor = (registeredContext as DownloadController).downloadManager.query(query)
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        (callback as (Int) -> Unit).invoke(cursor.getInt(columnIndex))
                    }
                    cursor.close()
                }
            }
            else -> {
                // Google Play services package receiver
                val dataString = intent!!.getData()
                // For package broadcasts the data is a package: URI, so the scheme-specific part
                // is the package name. Unregistering afterwards means the listener hears of this
                // change at most once per registration.
                if ("com.google.android.gms" == dataString?.getSchemeSpecificPart()) {
                    (callback as PlayServicesChangeListener).onGooglePlayServicesChanged()
                    unregister()
                }
            }
        }
    }
}

/** Told by a type 1 [DownloadReceiver] that the Google Play services package changed. */
fun interface PlayServicesChangeListener {
    fun onGooglePlayServicesChanged()
}
