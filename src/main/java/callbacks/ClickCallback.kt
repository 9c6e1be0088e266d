package callbacks

/** A data binding that handles the clicks of its views, told apart by [sourceId]. */
fun interface ClickCallback {
    fun onClick(sourceId: Int)
}
