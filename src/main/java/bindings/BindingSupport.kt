package bindings

import android.view.View

/** The view with [id] under any of [roots] (the roots included). */
internal fun <T : View> findIn(roots: Array<out View>, id: Int): T {
    for (root in roots) {
        root.findViewById<T>(id)?.let { return it }
    }
    throw IllegalStateException("Missing view: " + roots[0].resources.getResourceName(id))
}
