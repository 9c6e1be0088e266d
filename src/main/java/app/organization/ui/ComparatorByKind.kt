/*
 * Adapts either a two-argument function (kind 0) or an array of selectors (any other kind) to a
 * Comparator. Selectors are tried in order, and the first nonzero result decides; compareValues
 * puts null before non-null.
 */
package app.organization.ui

import java.util.Comparator

class ComparatorByKind(val kind: Int, val target: Any) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> (target as Function2<Any?, Any?, Int>).invoke(o1, o2)
            else -> {
                var comparison = 0
                for (selector in target as Array<Function1<Any?, Comparable<*>?>>) {
                    val a = selector.invoke(o1) as Comparable<Any?>?
                    val b = selector.invoke(o2) as Comparable<Any?>?
                    comparison = compareValues(a, b)
                    if (comparison != 0) break
                }
                comparison
            }
        }
    }
}
