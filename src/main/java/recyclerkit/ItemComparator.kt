package recyclerkit

/** The diff callback a list adapter compares its items with. */
typealias ItemComparator = androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>
