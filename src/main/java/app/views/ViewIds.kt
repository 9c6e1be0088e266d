package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The sections menu's view lookup (by id below a root view) and its empty-list check. */
object ViewIds {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
