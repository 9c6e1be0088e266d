package app.login.session

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ListAdapter over [diffCallback]. [mode] is the adapter's list mode as its subclasses pass it
 * (1 for the holder-lifecycle lists, 0 for the simple ones).
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val mode: Int,
) : ListAdapter<T, VH>(diffCallback)

/** ListAdapter for the message and section lists. */
abstract class MessagesListAdapterBase<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, VH>(diffCallback)
