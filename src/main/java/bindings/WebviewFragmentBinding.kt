/*
 * Holds the web view screen's toolbar and web view, looked up by id once in the constructor.
 * Nothing is bound to data, so rebinding does nothing and no binding is ever pending.
 */
package bindings

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of webview_fragment: a toolbar over a web view. */
class WebviewFragmentBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {

    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val webView: WebView = root.findViewById(R.id.web_view)

    /**
     * Tags the root so that data binding can find this binding from the view.
     */
    init {
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false
}
