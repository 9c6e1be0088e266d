package app.listeners

/**
 * A screen callback that also hears when the dialog it was waiting on is dismissed.
 */
interface ActivityResultListener {
    fun onDismiss()
}
