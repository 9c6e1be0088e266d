/*
 * A two-argument function that casts both arguments to List and returns Unit. Both arity branches
 * do the same thing, so both instances behave alike.
 */
package app.selection

class TwoArgUnitAction(
    val arity: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(a1: Any?, a2: Any?) {
        when (arity) {
            0 -> {
                a1 as List<*>
                a2 as List<*>
            }
            else -> {
                a1 as List<*>
                a2 as List<*>
            }
        }
    }

    companion object {
        val FIRST_INSTANCE = TwoArgUnitAction(0)
        val SECOND_INSTANCE = TwoArgUnitAction(1)
    }

}
