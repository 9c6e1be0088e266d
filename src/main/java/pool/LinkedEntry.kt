package pool

import app.pool.PoolKey

/**
 * One group of a grouped linked map: the values stored under [key], linked to its neighbours in
 * least-recently-used order. A new entry links to itself.
 */
class LinkedEntry(val key: PoolKey?) {
    var values: MutableList<Any?>? = null
    var next: LinkedEntry = this
    var prev: LinkedEntry = this
}
