package scroll

/**
 * The pending bring-into-view requests of a scrollable node, outermost first.
 */
class RequestQueue {
    val requests: RequestVector = RequestVector()
}
