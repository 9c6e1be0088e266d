package app.news.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Item callback shared by the app's simple lists; [kind] names the list it serves. Two items are
 * the same row when [sameItem] says so (equal items when none is given); contents are the same
 * when the items are equal.
 */
class DiffCallback<T : Any>(
    val kind: Int = 0,
    private val sameItem: ((T, T) -> Boolean)? = null,
) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        sameItem?.invoke(oldItem, newItem) ?: (oldItem == newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
