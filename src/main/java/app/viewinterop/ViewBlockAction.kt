package app.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Each type runs one block on the held view: 0 saves its hierarchy state, 1 releases it, 2 resets
 * it, any other type updates it.
 */
class ViewBlockAction(
    private val holder: ViewFactoryHolder,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val view = holder.V
        when (type) {
            0 -> {
                val array = SparseArray<Parcelable>()
                view.saveHierarchyState(array)
                // Only type 0 returns a value; every other type returns Unit.
                return array
            }

            1 -> {
                holder.releaseBlock.invoke(view)
                ViewFactoryHolder.e(holder)
            }

            2 -> holder.resetBlock.invoke(view)
            else -> holder.updateBlock.invoke(view)
        }
        return Unit
    }
}
