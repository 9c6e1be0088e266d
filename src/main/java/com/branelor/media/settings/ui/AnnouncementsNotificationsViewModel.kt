/*
 * Exposes whether announcement e-mails are switched on, read once at construction from the
 * repository's current service states.
 */
package com.branelor.media.settings.ui

import app.auth.session.AuthRepository
import app.core.coroutines.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AnnouncementsNotificationsViewModel(
    val authRepository: AuthRepository
) : BaseViewModel() {

    val mutableAnnouncementsEnabled = MutableStateFlow(false)
    val announcementsEnabled : MutableStateFlow<Boolean> = mutableAnnouncementsEnabled


    init {
        // True only if one entry matches the service, the email channel and enabled; later
        // repository changes are not followed.
        announcementsEnabled.value = authRepository.servicesStateAlias.value.any {
            it.service == "rooms-announcements" && it.channel == "email" && it.enabled
        }
    }
}
