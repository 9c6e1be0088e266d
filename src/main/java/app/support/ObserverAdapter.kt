package app.support

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to a function (kind tells the wrapped callers apart).
 */
class ObserverAdapter(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
