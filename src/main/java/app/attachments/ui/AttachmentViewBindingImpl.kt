/*
 * A hand-written binding for the attachment viewer that observes three LiveData of
 * AttachmentViewViewModel and tracks one bit per source in dirtyFlags. Button visibility is
 * recomputed on every pass. The title, progress bar and page load run only when the attachment bit
 * is set, so a change to canGoNext or canGoPrevious alone never reloads the page.
 */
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
 * load, the progress bar shown while a new attachment loads, and the next and previous buttons
 * (shown while canGoNext / canGoPrevious hold, moving the view model's attachment).
 */
class AttachmentViewBindingImpl(view: View) : AttachmentViewBinding(
    view,
    view.findViewById<FloatingActionButton>(R.id.close_button),
    view.findViewById<ProgressBar>(R.id.progress_bar),
    view.findViewById<MaterialToolbar>(R.id.toolbar),
    view.findViewById<WebView>(R.id.web_view)
) {
    private val nextButton: View = view.findViewById(R.id.next_button)
    private val previousButton: View = view.findViewById(R.id.previous_button)

    /** Bit 1 the attachment, 2 canGoNext, 4 canGoPrevious changed. */
    private var dirtyFlags = 7

    /**
     * The click listeners read viewModel at click time, so a tap before a view model is set does
     * nothing.
     */
    init {
        setRootTag(view)
        nextButton.setOnClickListener { viewModel?.next() }
        previousButton.setOnClickListener { viewModel?.previous() }
    }

    /**
     * Setting all three bits makes the next pass rebind everything from the new view model.
     */
    override fun setViewModel(viewModel: AttachmentViewViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }

    override fun executeBindings() {
        // The flags are copied and then cleared before the work starts, so a change arriving
        // mid-pass sets a bit again and triggers another pass.
        val flags = dirtyFlags
        dirtyFlags = 0
        val attachmentLiveData = viewModel?.attachmentUI
        // Each slot is registered again on every pass, so a new view model's LiveData replace the
        // old ones; slots 0 to 2 match bits 1, 2 and 4.
        updateLiveDataRegistration(0, attachmentLiveData)
        updateLiveDataRegistration(1, viewModel?.canGoNext)
        updateLiveDataRegistration(2, viewModel?.canGoPrevious)
        nextButton.visibility = if (viewModel?.canGoNext?.value == true) View.VISIBLE else View.GONE
        previousButton.visibility = if (viewModel?.canGoPrevious?.value == true) View.VISIBLE else View.GONE
        // If only canGoNext changed, flags is 2 and 2 and 1 is 0, so the pass stops after updating
        // the buttons.
        if (flags and 1 == 0) return
        // With no attachment yet, the title and page stay as they were.
        val attachment = attachmentLiveData?.value ?: return
        toolbar.title = attachment.fileName
        progressBar.visibility = View.VISIBLE
        webViewClient?.invoke(attachment.url)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..2) return false
        // For example, a change on slot 2 (canGoPrevious) sets bit 1 shl 2, which is 4.
        dirtyFlags = dirtyFlags or (1 shl localFieldId)
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirtyFlags != 0

    override fun invalidateAll() {
        dirtyFlags = 7
        requestRebind()
    }
}
