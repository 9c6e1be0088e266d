/*
 * Groups feature switches, a chat participant cap and a nullable flagged-messages role; no
 * parameter has a default, so every caller must pass all seven.
 */
package app.auth.models

import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO

data class MobileSettingsDomainModel(
    val roomsEnabled: Boolean,
    val mediaEnabled: Boolean,
    val flaggedMessages: Boolean,
    val flaggedMessagesRole: FlaggedMessagesRolesDTO?,
    val chatMaxParticipants: Int,
    val enabledBehavior: Boolean,
    val formsEnabled: Boolean
)
