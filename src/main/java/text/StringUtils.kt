/*
 * Formats a byte count as a short readable size, stepping units by 1024.
 */
package text

import java.util.Locale

/** File sizes as people read them. */
object StringUtils {
    /** "512 B", "1.5 KB", "2.3 MB", "1.1 GB". */
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        // Divides until the value is below 1024 or the unit is TB; e.g. 1572864 bytes gives 1536.0
        // KB, then 1.5 MB.
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
    }
}
