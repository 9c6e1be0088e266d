/*
 * A WebViewClient used by two screens, chosen by mode. In mode 0 it hides the attachment viewer's
 * progress bar when a page finishes or an error is reported. In mode 1 it sends each link the page
 * navigates to into the in-app web view destination. Any other mode gets the default WebViewClient
 * behaviour.
 */
package app.attachments.coroutines

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.attachments.ui.AttachmentViewBinding

import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.bralario.R.id as ViewIds

// mode 0: attachment viewer, mode 1: news details
class AttachmentViewerWebClient(
    private val mode: Int,
    private val fragment: Fragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (mode == 0) {
            // The cast assumes mode 0 is used only with an AttachmentViewerFragment, and any other
            // fragment throws ClassCastException here.
            val binding: AttachmentViewBinding = (fragment as AttachmentViewerFragment).binding

            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?,
    ) {

        super.onReceivedError(view, request, error)
        if (mode == 0) {
            // Hiding the bar on error as well keeps a failed load from leaving the spinner
            // showing.
            val binding: AttachmentViewBinding = (fragment as AttachmentViewerFragment).binding

            binding.progressBar.visibility = View.GONE
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (mode == 1) {
            // Opens the link in the in-app web view screen
            (fragment as NewsDetailsDialogFragment).findNavController().navigate(
                ViewIds.webview_fragment_nav_graph,
                WebViewFragment.createArgs(url!!, ""),
                null,
                null
            )
            // Returning true tells the WebView the navigation was handled, so it does not also
            // load the url itself.
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
