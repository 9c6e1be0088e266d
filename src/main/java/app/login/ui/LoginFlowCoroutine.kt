/*
 * Suspend extension that takes a signed-in user through the steps after login. It checks the role
 * and access rights, loads wards or assignments, and loads the user state. It then stores the
 * remember-me choice and settings, and either asks for terms or posts the logged-in state. Each
 * repository flow is read the same way: every emission goes to handleLoading, FetchingData is
 * skipped and the first settled value is taken. Any exception, including those thrown for refused
 * access, ends in showError.
 */
package app.login.ui

import app.classes.ClassTab
import app.flags.FetchingData
import app.flags.LocalizedSuccess
import app.rooms.wards.UserRecordDomain
import app.flags.ValueSource
import wardmodels.Ward
import com.branelor.auth.login.ui.LoginViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun LoginViewModel.loginFlow(email: String) {
    try {
        // A staff role is refused before any data loads: the login error is posted first, and the
        // thrown message reaches showError in the catch.
        if (authRepository.userStateAlias.value.roomsRole == "staff") {
            authRepository.postLoginError()
            throw IllegalStateException(getStringRes(com.branelor.bralario.R.string.staff_error_message).toString())
        }

        if (authRepository.userStateAlias.value.isParent()) {
            // The settled emission is cast to a ValueSource holding a List; an emission of another
            // kind fails the cast and ends in showError.
            val wards = wardRepository.getWards()
                .onEach { handleLoading(it) }
                .filter { it !is FetchingData }
                .map { wardRepository.toUserRecords((it as ValueSource<*>).value as List<Ward>) }
                .first()

            // Load the classes of every ward before selecting one
            for (ward in wards) {
                // Each ward's assignments are awaited one after another, so the loop takes as long
                // as all the requests together.
                classesRepository.getAssignmentsPaginated(ward.id)
                    .onEach { handleLoading(it) }
                    .filter { it !is FetchingData }
                    .first()
            }

            // Preselect last used ward if it exists
            val lastSelectedWard = wards.firstOrNull {
                it.id == wardRepository.sharedPreferencesManager.getString("last_selected_ward", null)
            } ?: wards.firstOrNull()
            // With an empty ward list nothing is selected or refreshed; if no ward matches the
            // stored id, the first ward is used.
            lastSelectedWard?.let {
                classesRepository.selectWard(it.id)
                classesRepository.refreshClasses()
            }
        } else {
            // A user who is not a parent needs assignmentsIds equal to clientId; otherwise a login
            // error is posted and the access message is thrown.
            if (authRepository.userStateAlias.value.assignmentsIds != clientId) {
                authRepository.postLoginError()
                throw IllegalStateException(getStringRes(com.branelor.bralario.R.string.you_dont_have_access_to_rooms).toString())
            }

            // null asks for assignments without a ward id, and the first settled emission is
            // awaited before classes are refreshed.
            classesRepository.getAssignmentsPaginated(null)
                .onEach { handleLoading(it) }
                .filter { it !is FetchingData }
                .first()
            classesRepository.refreshClasses()
        }

        // Once getUserInfo settles, flatMapLatest switches to getUserState, whose emissions also
        // go through handleLoading. firstOrNull gives null if that flow completes with no settled
        // value.
        val userState = wardRepository.getUserInfo()
            .onEach { handleLoading(it) }
            .filter { it !is FetchingData }
            .flatMapLatest { authRepository.getUserState() }
            .onEach { handleLoading(it) }
            .filter { it !is FetchingData }
            .firstOrNull()
        if (userState != null) {
            authRepository.onUserStateLoaded()
            // The user's time zone and notification preferences, as the rooms service holds them.
            authRepository.fcmTokenStateAlias.value = wardRepository.roomsInfo.value.timeZone
            authRepository.servicesStateAlias.value = wardRepository.roomsInfo.value.notificationPreferences
        }

        // The email is kept only when it is not blank and the box is checked. In any other case
        // the flag is set false and the stored email is overwritten with an empty string.
        if (email.isNotBlank() && mutableCheckBoxRemember.value == true) {
            authRepository.sharedPreferencesManager.putBoolean("remember_me", true)
            authRepository.sharedPreferencesManager.putString("remembered_email", email)
        } else {
            authRepository.sharedPreferencesManager.putBoolean("remember_me", false)
            authRepository.sharedPreferencesManager.putString("remembered_email", "")
        }

        storeMobileSettings()

        // Pending terms stop short of the logged-in state: the terms are marked not accepted and
        // termsState is signalled instead.
        if (authRepository.userStateAlias.value.pendingTermsOfUse == true) {
            mutableTermsAccepted.value = false
            authRepository.termsState.value = LocalizedSuccess(true)
        } else {
            // The earlier tab is kept unless it was LOGIN, which becomes STREAMS.
            classesRepository.selectTab(classesRepository.selectedTab.takeIf { it != ClassTab.LOGIN } ?: ClassTab.STREAMS)
            authRepository.postLoggedInState()
        }

        val userToken = authRepository.getUserToken()
        // collect suspends until this flow completes, so loginFlow does not return while it keeps
        // emitting.
        authRepository.getUserStateByToken(userToken).collect { response ->
            handleLoading(response)
        }
    } catch (e: Exception) {
        // A null message is shown as an empty string.
        showError(e.message ?: "", true)
    }
}
