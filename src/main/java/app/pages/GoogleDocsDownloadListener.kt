/*
 * Opens the Google Docs viewer in the given WebView whenever a download of a listed document MIME
 * type starts there.
 */
package app.pages

import android.webkit.DownloadListener
import android.webkit.WebView

class GoogleDocsDownloadListener(private val webView: WebView, private val content: String) :
    DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Any other MIME type is ignored.
        if (documentMimeTypes.contains(mimetype)) {
            // The link is built from the constructor's content string, not from the download's url
            // argument.
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$content")
        }
    }
}
