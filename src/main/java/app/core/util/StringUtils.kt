/*
 * Null-tolerant emptiness test: null and empty collections both give false.
 */
package app.core.util

object StringUtils {
    @JvmStatic
    fun isNonEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()
}
