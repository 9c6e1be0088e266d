/*
 * Carries a Language with equality and hashing based only on that language, so two commands for
 * the same language compare equal.
 */
package app.settings

import app.language.Language

class LanguageUpdateCommand(val language: Language) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LanguageUpdateCommand) {
            return false
        }
        return language == other.language
    }

    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String = "UpdateLanguage(language=$language)"
}
