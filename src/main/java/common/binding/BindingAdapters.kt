/*
 * Binding adapter for visibility, passing straight to adapters.BindingAdapters.setVisible.
 */
package common.binding

import android.view.View

object BindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) = adapters.BindingAdapters.setVisible(view, visible)
}
