package scroll

/**
 * An ordered list of requests, read by index through a snapshot of its content.
 */
class RequestVector {
    private val items = ArrayList<Request>()

    val size: Int get() = items.size

    /** The requests at the time of the call, in order. */
    val content: Array<Any?> get() = items.toTypedArray()

    fun add(index: Int, request: Request) {
        items.add(index, request)
    }

    fun remove(request: Request): Boolean = items.remove(request)
}
