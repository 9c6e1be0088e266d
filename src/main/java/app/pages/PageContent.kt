package app.pages

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

val documentMimeTypes = arrayOf(
    "application/pdf",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "text/csv",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "application/vnd.ms-powerpoint"
)

@OptIn(ExperimentalEncodingApi::class)
@Composable
fun renderPageContent(
    content: String,
    modifier: Modifier = Modifier
) {
    // Content is loaded as a URL only when it is a bare link, not HTML that merely references links.
    val isUrl = content.startsWith("http") &&
        !content.contains("href=\"http") &&
        !content.contains("src=\"http")

    // Markup is passed base64-encoded so characters such as '#' or '%' in it are not read as URL
    // syntax by the WebView data loader.
    val state = if (isUrl) {
        rememberWebViewState(url = content)
    } else {
        rememberWebViewStateWithHTMLData(
            data = Base64.encode(content.toByteArray()),
            // Only under a data: base URL does the loader decode it, as loadData does; under any
            // other it shows the encoded text.
            baseUrl = "data:text/html;base64,",
            encoding = "base64",
            mimeType = "text/html; charset=utf-8"
        )
    }

    val createdWebView = remember { mutableStateOf<android.webkit.WebView?>(null) }

    // webView is null until the WebView has been created, so these settings only apply on a later
    // recomposition and are reapplied on each one.
    createdWebView.value?.let { webView ->
        if (isUrl) {
            // Third-party cookies, mixed content and the zoomed-out wide viewport are enabled only
            // for remote links.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.refreshDrawableState()
            webView.setDownloadListener(GoogleDocsDownloadListener(webView, content))
        } else {
            // Inline HTML is laid out at device width, not as a zoomed-out overview.
            webView.settings.loadWithOverviewMode = false
            webView.settings.useWideViewPort = false
        }
    }

    val client = remember { MediaWebViewClient() }

    // Runs again whenever the loaded URL or HTML data changes.
    LaunchedEffect(state.content) {
        client.onContentChanged()
    }

    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // A cancelled pick still reaches the callback, because WebView will not open another chooser
    // until the previous one is answered.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        filePathCallback.value?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        // Cleared so the same chooser request is never answered twice.
        filePathCallback.value = null
    }

    val chromeClient = remember { FileChooserClient(launcher, filePathCallback) }

    // The web view loads through the state it was created with, and a link and markup each have
    // their own state: a new web view is created when the page's kind changes.
    key(isUrl) {
        WebView(
            state = state,
            modifier = modifier,
            onCreated = { it.settings.javaScriptEnabled = true; createdWebView.value = it },
            onDispose = { it.destroy() },
            client = client,
            chromeClient = chromeClient
        )
    }
}
