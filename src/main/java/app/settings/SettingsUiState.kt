/*
 * Screen state for the language settings: a loading flag, the chosen language and the list to pick
 * from, with value equality over all three.
 */
package app.settings

import app.language.Language

class SettingsUiState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingsUiState) {
            return false
        }
        if (isLoading != other.isLoading) {
            return false
        }
        if (currentLanguage != other.currentLanguage) {
            return false
        }
        return languages == other.languages
    }

    override fun hashCode(): Int {
        // Null fields count as 0, e.g. loading with both language and list null gives 1231*31*31 =
        // 1182991.
        val result = (isLoading.hashCode() * 31 + (currentLanguage?.hashCode() ?: 0)) * 31
        return result + (languages?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
