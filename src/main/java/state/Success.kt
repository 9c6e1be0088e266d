package state

/** A loaded state of a screen's data: [data] is what was loaded. */
data class Success<T>(val data: T) {
    /** The loaded data, as other states' data() gives theirs. */
    fun data(): T = data
}
