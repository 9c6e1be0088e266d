/*
 * Static, null-safe emptiness check of text for Java callers.
 */
package app.tasks

object StringUtils {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
