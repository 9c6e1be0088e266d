package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a child view by id below a root view, the way view bindings do; null when absent. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
