package com.branelor.api.models

/**
 * Paging of a list whose last page number is known: [currentPage] is that page (read from the
 * "last" link), [totalItems] the estimated item count.
 */
data class PagingMeta(
    val currentPage: Int,
    val totalItems: Int
) {
    val totalPages: Int get() = if (currentPage < 1) 1 else currentPage
}
