package model

/**
 * A message's translation and the language it is in.
 */
data class TranslationEntity(
    val content: String = "",
    val language: String = ""
) {
    /** The translated text, under the name the message UI mapping reads. */
    val text: String get() = content
}
