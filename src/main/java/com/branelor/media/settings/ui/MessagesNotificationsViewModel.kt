/*
 * Exposes whether chat e-mails are on: true once any service state is rooms-chat, email and
 * enabled, read only at construction.
 */
package com.branelor.media.settings.ui

import app.auth.session.AuthRepository
import app.core.coroutines.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class MessagesNotificationsViewModel(@JvmField val authRepository: AuthRepository) :
    BaseViewModel() {

    val messagesEnabled = MutableStateFlow(false)


    init {
        messagesEnabled.value = authRepository.servicesStateAlias.value.any {
            it.service == "rooms-chat" && it.channel == "email" && it.enabled
        }
    }
}
