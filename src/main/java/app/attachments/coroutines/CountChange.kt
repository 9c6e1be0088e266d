package app.attachments.coroutines

/** How an attachments sheet ends: with an error text, or with a success message resource. */
sealed class CountChange

/** The sheet was closed on an error; [message] is shown highlighted. */
data class ClearedCountChange(val message: String) : CountChange()

/** The attachments were taken; [messageRes] is the success message shown. */
data class SelectedCountChange(val messageRes: Int) : CountChange()
