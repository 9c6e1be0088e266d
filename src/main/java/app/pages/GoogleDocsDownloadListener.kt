package app.pages

import android.webkit.DownloadListener
import android.webkit.WebView
import bu.o_2

class GoogleDocsDownloadListener(private val webView: WebView, private val content: String) :
    DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Other mime types are ignored. Matches load the content in the Docs viewer instead of the
        // download url.
        if (o_2.c0(mimetype, documentMimeTypes)) {
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=$content")
        }
    }
}
