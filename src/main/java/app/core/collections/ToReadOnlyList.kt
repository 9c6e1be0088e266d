package app.core.collections

import java.util.Collections

/**
 * A copy of the list that callers cannot change.
 */
fun <T> List<T>.toReadOnlyList(): List<T> = Collections.unmodifiableList(ArrayList(this))
