package app.hashing

/** Formats of a byte for joinToString. */
object ByteFormatters {
    /** Two lower-case hex digits. */
    @JvmField
    val DEFAULT: (Byte) -> CharSequence = { "%02x".format(it) }
}
