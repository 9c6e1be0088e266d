package app.login.ui

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.bumptech.glide.c_2
import java.io.StringReader
import markupparser.HtmlTreeParser
import markupparser.TreeParser
import parsing.MarkupParser

/**
 * Re-parses the terms HTML, removes the c20/c22 classes and loads the result into the WebView
 * as base64 data.
 */
class TermsHtmlLoader(
    private val fragment: TermsOfUseFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        val treeParser: TreeParser = HtmlTreeParser()
        // The base URI is empty, so relative links stay unresolved.
        val doc = treeParser.parse(StringReader(it), "", MarkupParser(treeParser))
        // Only head style elements are touched. The parsed nodes are appended after their existing
        // children, which are kept.
        doc.head().getElementsByTag("style").forEach { styleEl ->
            // Parse the element's content as a fragment and append the resulting nodes as its children
            val parser = c_2.k0(styleEl)
            val content = styleEl.content()
            val childNodes = styleEl.childNodes()
            val arr = (parser.treeParser as TreeParser).parseFragment(styleEl, content, parser).toTypedArray()
            arr.forEach { node ->
                val parent = node.parent
                // Each node is detached from any previous parent first, so it never sits in two
                // trees.
                parent?.removeChild(node)
                node.parent = styleEl
                childNodes.add(node)
                // The index must equal the node's position in childNodes.
                node.siblingIndex = childNodes.size - 1
            }
        }
        // Only the body's own class list changes; descendants keep these classes.
        doc.body().removeClass("c20")
        doc.body().removeClass("c22")
        // NO_PADDING leaves out the trailing '=' characters.
        val html = doc.html().toByteArray().let { Base64.encodeToString(it, Base64.NO_PADDING) }
        fragment.binding?.webView?.loadData(html, "text/html; charset=utf-8", "base64")
    }
}
