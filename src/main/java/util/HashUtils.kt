package util

/** String helpers of the generated data-binding mappers. */
object HashUtils {
    /** [prefix] followed by the string form of [value] ("null" for null). */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** [builder]'s text followed by [value] and [suffix], as the generated toString methods build it. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
