/*
 * A one-argument function that only casts its argument, to IdName when arity is 0 and to List
 * otherwise, and returns Unit.
 */
package app.selection

import items.IdName

class SingleArgUnitAction(
    val arity: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                value as IdName
            }
            else -> {
                value as List<*>
            }
        }
    }

    companion object {
        val ITEM_INSTANCE = SingleArgUnitAction(0)
        val LIST_INSTANCE = SingleArgUnitAction(1)
    }

}
