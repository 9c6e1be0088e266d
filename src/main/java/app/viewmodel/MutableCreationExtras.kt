/*
 * Wraps the lifecycle library's MutableCreationExtras behind untyped get and set calls, so callers
 * can pass any Key without matching its value type.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Key

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) {

    private val extras = androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras)

    fun getExtra(key: Key<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return extras[key as Key<Any?>]
    }

    fun setExtra(key: Key<*>, extra: Any?) {
        @Suppress("UNCHECKED_CAST")
        extras[key as Key<Any?>] = extra
    }
}
