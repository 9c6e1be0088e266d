package forms.model

/**
 * What the forms screen shows about the school's form: a status title (in [statusTitleColor]), a
 * status message, the button's text, and whether signing is on.
 */
data class FormsDisplayState(
    val statusTitle: String = "",
    val statusTitleColor: String = "",
    val statusMessage: String = "",
    val buttonText: String = "",
    val isSignatureEnabled: Boolean = false
)
