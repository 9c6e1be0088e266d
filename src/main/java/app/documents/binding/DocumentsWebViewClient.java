/*
 * A WebViewClient that overrides nothing, so all default handling applies.
 */
package app.documents.binding;

import android.webkit.WebViewClient;

public final class DocumentsWebViewClient extends WebViewClient {
}
