package callbacks

/** Receives the link a link sheet accepted. */
fun interface LinkCallback {
    fun onLinkInserted(link: String)
}
