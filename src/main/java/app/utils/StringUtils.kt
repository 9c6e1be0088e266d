package app.utils

/** Count checks of chat lists and form text fields. */
object StringUtils {
    /** A thread with more than two participants is a group conversation. */
    @JvmStatic
    fun isGroup(participants: Int?): Boolean = (participants ?: 0) > 2

    /** A question limits its answer's length when its maximum is above zero. */
    @JvmStatic
    fun isLimitSet(maxLength: Int?): Boolean = (maxLength ?: 0) > 0

    /** Fewer than zero characters left means the answer is over the limit. */
    @JvmStatic
    fun isOverLimit(remaining: Int): Boolean = remaining < 0

    @JvmStatic
    fun nonNegative(value: Int): Int = if (value < 0) 0 else value
}
