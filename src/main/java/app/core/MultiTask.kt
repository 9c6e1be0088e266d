package app.core

import androidx.paging.PagingSource
import javax.inject.Provider

/**
 * Holds up to three collaborators of one job and the [kind] of job (the shrinker merged several
 * small holders into this class): a use case's repositories, or the views of one list row.
 */
class MultiTask @JvmOverloads constructor(
    val primary: Any?,
    val secondary: Any? = null,
    val tertiary: Any? = null,
    val kind: Int = 0,
) {

    /** The item the job's paged list is narrowed to (null: all); see [setId]. */
    var selectedId: Long? = null
        private set

    /** A new paged source from the source factory held as [primary]. */
    @Suppress("UNCHECKED_CAST")
    fun create(): PagingSource<Any, Any> = (primary as Provider<*>).get() as PagingSource<Any, Any>

    /** Narrows the job to the item [id] (null: all). */
    fun setId(id: Long?) {
        selectedId = id
    }
}
