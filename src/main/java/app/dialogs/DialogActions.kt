package app.dialogs

/** Shared dialog button actions. */
object DialogActions {
    /** The action of a button that only closes its dialog (the dialog dismisses itself). */
    @JvmField
    val defaultActionPressed: () -> Unit = {}
}
