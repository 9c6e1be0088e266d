/*
 * Holds a Language, compared and hashed by that language alone; its toString text matches
 * LanguageUpdateCommand's, so a log line does not show which of the two it is.
 */
package app.settings

import app.language.Language

class LanguageUpdateRequest(val language: Language) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LanguageUpdateRequest) {
            return false
        }
        return language == other.language
    }

    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String = "UpdateLanguage(language=$language)"
}
