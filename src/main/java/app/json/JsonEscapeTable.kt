package app.json

/**
 * The JSON escape of each ASCII character, or null where it is written unchanged: control
 * characters, the quote and the backslash.
 */
object JsonEscapeTable {
    @JvmField
    val ESCAPES: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (i in 0..0x1f) {
            table[i] = String.format("\\u%04x", i)
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }
}
