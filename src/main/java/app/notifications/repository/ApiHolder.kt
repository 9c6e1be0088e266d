/*
 * Injectable wrapper exposing one NotificationsApi instance to its receiver.
 */
package app.notifications.repository

import javax.inject.Inject
import app.notifications.api.NotificationsApi

class ApiHolder @Inject constructor(
    val api: NotificationsApi
)
