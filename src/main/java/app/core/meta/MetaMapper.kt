package app.core.meta

import com.branelor.api.models.MetaResponse

/**
 * Reads the paging block of a media response. A missing block counts as one page.
 */
class MetaMapper {
    fun toTotalPages(meta: MetaResponse?): Int = meta?.totalPages ?: 1

    fun totalPages(meta: MetaResponse?): Int = toTotalPages(meta)

    /** The page after the current one, or null on the last page. */
    fun nextPage(meta: MetaResponse?): Int? {
        val current = meta?.currentPage ?: return null
        return if (current < toTotalPages(meta)) current + 1 else null
    }

    /** The number of items the server reports, or 0. */
    fun mapFrom(meta: MetaResponse?): Int = meta?.totalCount ?: 0
}
