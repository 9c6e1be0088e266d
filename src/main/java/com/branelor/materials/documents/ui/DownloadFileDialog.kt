package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.click.ClickHandler
import app.documents.binding.DownloadFileDialogArgs
import app.download.DownloadController
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * Downloads a document into Downloads (DownloadManager) while it shows; its cancel button
 * (ClickHandler case 24) removes the running download and closes the dialog. The dialog closes
 * itself once the download has ended, whether it succeeded or failed; with share_file, a
 * downloaded file is first offered through the chooser.
 */
class DownloadFileDialog : DialogFragment() {

    private val controller = DownloadController()

    /** The system's download manager, set when the dialog is created. */
    val downloadManager: DownloadManager get() = controller.downloadManager

    /** The id of the running download; -1 until it is enqueued. */
    val downloadId: Long get() = controller.downloadId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = DownloadFileDialogArgs.fromBundle(requireArguments())
        val file = args.file
        controller.register(requireContext()) { status ->
            if (status == DownloadManager.STATUS_SUCCESSFUL && args.shareFile) {
                share(file)
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                dismissAllowingStateLoss()
            }
        }
        val url = file.downloadUrl ?: file.url
        if (url.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        controller.enqueue(requireContext(), file.name.orEmpty(), url)
    }

    /** Offers the downloaded file (the download manager's content URI) through the chooser. */
    private fun share(file: DocumentsFileUI) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = file.mimeType
            putExtra(Intent.EXTRA_STREAM, downloadManager.getUriForDownloadedFile(downloadId))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(send, file.name))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = DownloadFileDialogArgs.fromBundle(requireArguments()).file
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(file.name)
            .setMessage(com.branelor.bralario.R.string.loading_progress)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ClickHandler(24, this))
        }
        return dialog
    }

    override fun onDestroy() {
        controller.receiver?.unregister()
        super.onDestroy()
    }
}
