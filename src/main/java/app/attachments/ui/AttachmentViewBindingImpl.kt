package app.attachments.ui

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.branelor.attachments.AttachmentViewViewModel
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Binds the viewer: the attachment's name on the toolbar, its url handed to [webViewClient] to
 * load, and the progress bar shown while a new attachment loads.
 */
class AttachmentViewBindingImpl(view: View) : AttachmentViewBinding(
    view,
    view.findViewById<FloatingActionButton>(R.id.close_button),
    view.findViewById<ProgressBar>(R.id.progress_bar),
    view.findViewById<MaterialToolbar>(R.id.toolbar),
    view.findViewById<WebView>(R.id.web_view)
) {
    private var dirty = true

    init {
        setRootTag(view)
    }

    override fun setViewModel(viewModel: AttachmentViewViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun executeBindings() {
        dirty = false
        val attachmentLiveData = viewModel?.attachmentUI
        updateLiveDataRegistration(0, attachmentLiveData)
        val attachment = attachmentLiveData?.value ?: return
        toolbar.title = attachment.fileName
        progressBar.visibility = View.VISIBLE
        webViewClient?.invoke(attachment.url)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }
}
