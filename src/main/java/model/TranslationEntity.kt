package model

/**
 * A message's translation and the language it is in.
 */
data class TranslationEntity(
    val content: String = "",
    val language: String = ""
)
