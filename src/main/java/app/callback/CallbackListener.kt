package app.callback

/** Told which source (a button, the toolbar) was tapped. */
fun interface CallbackListener {
    fun onCallback(sourceId: Int)
}
