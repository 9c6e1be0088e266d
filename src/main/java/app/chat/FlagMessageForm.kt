/*
 * Mutable pair of id and reasonType, both empty until set.
 */
package app.chat

data class FlagMessageForm(
    var id: String = "",
    var reasonType: String = ""
)
