/*
 * Creates a new root-locale formatter for HH:mm:ss.SSS times on every call.
 */
package app.flags2

import java.text.SimpleDateFormat
import java.util.Locale

internal object TimeFormatter : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}
