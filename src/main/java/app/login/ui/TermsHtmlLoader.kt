package app.login.ui

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import java.io.StringReader
import org.jsoup.parser.Parser

/**
 * Re-parses the terms HTML, removes the c20/c22 classes and loads the result into the WebView
 * as base64 data.
 */
class TermsHtmlLoader(
    private val fragment: TermsOfUseFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {
        val parser = Parser.htmlParser()
        // The base URI is empty, so relative links stay unresolved.
        val doc = parser.parseInput(StringReader(it), "")
        // Only head style elements are touched. The parsed nodes are appended after their existing
        // children, which are kept.
        doc.head().getElementsByTag("style").forEach { styleEl ->
            // Parse the element's content as a fragment and append the resulting nodes as its children
            styleEl.appendChildren(parser.parseFragmentInput(styleEl.data(), styleEl, ""))
        }
        // Only the body's own class list changes; descendants keep these classes.
        doc.body().removeClass("c20")
        doc.body().removeClass("c22")
        // NO_PADDING leaves out the trailing '=' characters.
        val html = doc.html().toByteArray().let { Base64.encodeToString(it, Base64.NO_PADDING) }
        fragment.binding?.wvTermsOfUse?.loadData(html, "text/html; charset=utf-8", "base64")
    }
}
