package app.chat.usecase

/**
 * String building and null checks that the compiled code inlined as helper calls.
 */
object StringBuilderUtils {

    /** The parts joined in order, with nothing between them. */
    @JvmStatic
    fun concat(vararg parts: String): String {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** The parts joined in order (callers pass the separators as parts). */
    @JvmStatic
    fun join(vararg parts: String?): String = concat(*parts.map { it.orEmpty() }.toTypedArray())

    /** Throws NullPointerException when [item] is null. */
    @JvmStatic
    fun checkItem(item: Any?) {
        if (item == null) throw NullPointerException()
    }

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun check(value: Any?) {
        checkItem(value)
    }
}
