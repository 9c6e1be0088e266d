package callback

/**
 * Receives the clicks a data-bound layout forwards, by the id of the clicked binding slot.
 */
interface OnClickCallback {
    fun onCallbackClick(index: Int)
}
