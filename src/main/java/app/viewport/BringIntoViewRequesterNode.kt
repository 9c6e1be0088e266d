package app.viewport

class BringIntoViewRequesterNode : BringIntoViewRequesterNodeBase() {

    @JvmField
    var requester: BringIntoViewRequesterImpl? = null

    // Moves this node from the previous requester's node list to the current requester's list.
    override fun attachRequester() {
        val requester = requester!!
        val oldRequester = this.requester
        if (oldRequester is BringIntoViewRequesterImpl) oldRequester.node.remove(this)
        if (requester is BringIntoViewRequesterImpl) requester.node.add(this)
        this.requester = requester
    }

    /**
     * Removes this node from its requester's list on detach. It does nothing when no requester is
     * set.
     */
    override fun detachRequester() {
        (requester as? BringIntoViewRequesterImpl)?.node?.remove(this)
    }
}
