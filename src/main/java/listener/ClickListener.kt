package listener

/** Receives the clicks of a data-bound view; sourceId tells which bound view was clicked. */
interface ClickListener {
    fun onClick(sourceId: Int)
}
