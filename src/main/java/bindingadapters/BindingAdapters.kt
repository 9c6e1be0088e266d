/*
 * Exposes the shared text setter under this package for generated bindings.
 */
package bindingadapters

import android.widget.TextView

object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)
}
