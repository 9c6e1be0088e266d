package app.runtime

/**
 * The values of an enum kept as plain ints (1 to [count], in declaration order), as switch maps
 * size their tables by them.
 */
object IntEnums {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
