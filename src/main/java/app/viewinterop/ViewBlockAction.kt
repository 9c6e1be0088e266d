package app.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

/**
 * Each type runs one block on the held view: 0 saves its hierarchy state, 1 releases it, 2 resets
 * it, any other type updates it.
 */
// ViewFactoryHolder is internal to compose-ui: the held view and its three blocks are passed in.
class ViewBlockAction(
    private val view: View,
    private val releaseBlock: (View) -> Unit,
    private val resetBlock: (View) -> Unit,
    private val updateBlock: (View) -> Unit,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val array = SparseArray<Parcelable>()
                view.saveHierarchyState(array)
                // Only type 0 returns a value; every other type returns Unit.
                return array
            }

            1 -> {
                releaseBlock.invoke(view)
            }

            2 -> resetBlock.invoke(view)
            else -> updateBlock.invoke(view)
        }
        return Unit
    }
}
