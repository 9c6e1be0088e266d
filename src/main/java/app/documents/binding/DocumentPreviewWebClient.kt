/*
 * Drives the preview screen's views from WebView page events. When a page finishes, the loading
 * indicator is hidden and a blank PDF page is reloaded. On a load error, the page is hidden and
 * the error view is shown. All view changes go through the fragment's binding.
 */
package app.documents.binding

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import documentbinding.DocumentPreviewBinding
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.bralario.R
import app.core.coroutines.crossfade
import lu.isNullOrZero
import app.download.DocumentMimeType

class DocumentPreviewWebClient(
    val fragment: DocumentPreviewFragment,
    val binding: DocumentPreviewBinding,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding.loadingIndicator.isVisible = false
        // A null mimeType falls back to the UNDEFINED constant's text, so the matches checks below
        // always get a string.
        val mimeType = fragment.args.document.mimeType ?: DocumentMimeType.UNDEFINED.toString()
        // A null or zero content height counts as a blank page. For a PDF this reloads the view;
        // other types are left as they are.
        if (view?.contentHeight.isNullOrZero()) {
            if (DocumentMimeType.PDF.matches(mimeType)) {
                when {
                    DocumentMimeType.PDF.matches(mimeType) -> view?.reload()

                    else -> {
                        fragment.binding.root.crossfade(R.string.error_broken_link)
                        fragment.binding.errorView.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * This overload runs for errors on any resource request, so a failing subresource also hides
     * the whole page.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        view?.isVisible = false
        // The view model comes from the constructor's binding, while every view change below goes
        // to fragment.binding.
        fragment.binding.viewModel = binding.viewModel
        fragment.binding.loadingIndicator.isVisible = false
        fragment.binding.root.crossfade(R.string.error_broken_link)
        fragment.binding.errorView.isVisible = true
    }

}
