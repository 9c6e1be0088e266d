package conversions

/**
 * The article id as a number; a missing id gives 0.
 */
fun toArticleId(id: Long?): Long = id ?: 0L
