/*
 * Holds a document owner's identity for display, with every field defaulting to empty.
 */
package documentsui

data class DocumentOwnerUI(
    val arn: String = "",
    val avatar: String = "",
    val email: String = "",
    val name: String = ""
)
