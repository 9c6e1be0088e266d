/*
 * Shows one page in a WebView, either loading a link directly or rendering any other text as
 * inline HTML with a small theme-colored stylesheet. The companion builds the bundle with the
 * "url" and "title" keys that setupViews reads back. setupViews then configures the WebView and
 * its client, chooses how to load the page, sets the toolbar title and back action, and sends
 * downloads to a handler.
 */
package com.branelor.core.ui.webview

import android.os.Bundle
import android.util.Base64
import androidx.core.os.bundleOf
import android.webkit.WebSettings
import theming.getThemeColor
import com.branelor.core.ui.BaseFragment
import com.branelor.bralario.R
import bindings.WebviewFragmentBinding
import html.wrapHtml
import webclient.ActivityWebViewClient
import webclient.DownloadHandler

class WebViewFragment : BaseFragment<WebviewFragmentBinding>() {
    companion object {
        /** The arguments of the web view screen: the page (a link or inline HTML) and its title. */
        fun createArguments(url: String, title: String?): Bundle = bundleOf("url" to url, "title" to title)

        /** The same arguments under the names other callers use. */
        fun createArgs(url: String, title: String?): Bundle = createArguments(url, title)

        /**
         * Another alias of createArguments, producing the same two keys.
         */
        fun buildWebViewArgs(url: String, title: String?): Bundle = createArguments(url, title)

        fun buildArguments(url: String, title: String?): Bundle = createArguments(url, title)
    }

    override fun getLayoutId(): Int =
        R.layout.webview_fragment

    override fun setupViews() {
        // A missing url becomes an empty string, which fails the "http" check below and is
        // rendered as inline HTML.
        val url = arguments?.getString("url") ?: ""

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            // Page navigation goes through a client bound to the hosting activity.
            webViewClient = ActivityWebViewClient(requireActivity())
        }

        // A prefix test, so both "http" and "https" links load directly, as does any other text
        // starting with "http".
        if (url.startsWith("http")) {
            binding.webView.loadUrl(url)
        } else {
            // Anything that is not a link is shown as inline HTML, styled with the theme's primary color
            val color =
                "#${
                    Integer.toHexString(
                        requireContext().getThemeColor(R.attr.colorPrimary)
                    )
                }".substring(
                    3
                )
            // The stylesheet colors links with the theme color and lets long links wrap, makes
            // iframes full width, removes the body margin and shrinks images to the page width;
            // wrapHtml joins it with the inline content.
            val htmlBuilder = StringBuilder("<meta name=\"viewport\" content=\"initial-scale=1.0\" />")
                .append("<style> a { color: ")
                .append(color)
                .append(" !important; overflow-wrap: break-word;} ")
                .append("iframe { display: inline; height: auto; width: 100%; } body { display: block; margin: 0px;} ")
                .append("img { max-width:100%; height:auto !important; width:auto !important;} </style>")
            val html = wrapHtml(htmlBuilder.toString(), url)
            // The HTML is handed over as base64, so characters such as '#' or '%' in it are not
            // read as part of a data URL.
            val encodedHtml = Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING)
            binding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
        }

        binding.toolbar.apply {
            // With no title, the toolbar shows the url or inline content itself.
            title = arguments?.getString("title") ?: url
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Downloads started from the page go to a handler that receives this fragment.
        binding.webView.setDownloadListener(DownloadHandler(this))
    }
}
