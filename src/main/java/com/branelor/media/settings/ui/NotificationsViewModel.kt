/*
 * Backs the notification settings screen: builds the school-grouped list of notification groups,
 * applies subscription changes, and holds the state the fragment binds to. groupsState reruns
 * fetchSubscriptionGroups and collectGroupSubscriptions on each distinct value of the groups
 * source, so each list reflects fresh fetches of groups and schools. updateSubscriptions calls
 * groupSubscriptionUseCase and, after a NOT_FOUND failure, createNotificationDeviceUseCase before
 * retrying the new subscriptions. Collectors started in init live in viewModelScope and end when
 * the view model is cleared.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import com.branelor.bralario.R
import app.flags.EncryptedSettings
import preferences.SharedPreferencesManager
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.core.coroutines.BaseViewModel
import selection.GroupSelectionItem as NotificationSubscriptionGroup
import items.IdName
import notificationsapi.NotificationGroup
import androidx.lifecycle.asFlow
import app.settings.NotificationsToTimezoneAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.documents.continuations.FormsMapper
import notifications.CreateNotificationDeviceUseCase
import notifications.Failure
import notifications.FailureReason
import notifications.GroupSubscriptionUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import app.flags3.Success
import subscriptions.GetSubscriptions
import school.SchoolsUseCase

class NotificationsViewModel(
    val mapper: FormsMapper,
    val sharedPreferencesManager: SharedPreferencesManager,
    val authRepository: AuthRepository,
    private val schoolsUseCase: SchoolsUseCase,
    val getSubscriptionsUseCase: GetSubscriptions,
    private val getNotificationGroupsUseCase: SchoolsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase
) : BaseViewModel() {

    private val initialSchools = schoolsUseCase.observe().distinctUntilChanged().asLiveData()

    val userFlow = authRepository.authStateAlias

    val mutableStatus = MutableLiveData<Any>()
    @JvmField val status: LiveData<Any> = mutableStatus

    /**
     * The emitted value is ignored and only triggers a refetch; asLiveData collects the suspending
     * mapping only while the LiveData has active observers.
     */
    val groupsState = getNotificationGroupsUseCase.observe().distinctUntilChanged()
        .map { collectGroupSubscriptions(fetchSubscriptionGroups()) }
        .asLiveData()

    /**
     * True only for a Success result; any other result maps to false.
     */
    val schoolsState = schoolsUseCase.observe().distinctUntilChanged()
        .map { it is Success<*> }
        .asLiveData()


    private val mutableSearchQuery = MutableStateFlow("")
    @JvmField val searchQuery: MutableStateFlow<String> = mutableSearchQuery

    private val mutableAllSelected = MutableStateFlow(false)
    val allSelected: MutableStateFlow<Boolean> = mutableAllSelected

    private val mutableSubscribing = MutableStateFlow(false)
    val subscribing: MutableStateFlow<Boolean> = mutableSubscribing


    init {

        viewModelScope.launch { userFlow.collect { } }
        viewModelScope.launch { searchQuery.collect { } }
        // The time zone card shows the user's zone, and the time zone list opens with it.
        viewModelScope.launch { authRepository.fcmTokenStateAlias.collect { searchQuery.value = it } }
        viewModelScope.launch { subscribing.collect { } }

    }

    /**
     * Orders the output by the schools list: each school becomes a header built from its name and
     * id, followed by its groups in input order. Schools without groups are left out, groups whose
     * schoolId matches no school are dropped, and a failed schools fetch gives an empty list.
     * Example: schools A(1), B(2) and groups g1(school 2), g2(school 1), g3(school 9) give A, g2,
     * B, g1.
     */
    suspend fun collectGroupSubscriptions(groupsResult: List<NotificationSubscriptionGroup>): List<NotificationSubscriptionGroup> {
        val result: MutableList<NotificationSubscriptionGroup> = mutableListOf()
        val schoolsState = schoolsUseCase.fetch()

        if (schoolsState !is Success<*>)
            return result
        @Suppress("UNCHECKED_CAST") val schools = schoolsState.result as List<IdName>
        // Each school with groups gets a header entry followed by its groups
        schools.forEach { school ->
            val schoolGroups = groupsResult.filter { group -> group.schoolId == school.id }
            if (schoolGroups.isNotEmpty()) {
                result.add(NotificationSubscriptionGroup(school.name, school.id))
                result.addAll(schoolGroups)
            }
        }

        return result
    }

    /**
     * Any non-Success result yields an empty list; each element must be a NotificationGroup or the
     * cast throws, and it is rebuilt from the mapped name, id, parentId and isSelected.
     */
    suspend fun fetchSubscriptionGroups(): List<NotificationSubscriptionGroup> {
        val result = getNotificationGroupsUseCase.fetch()
        if (result !is Success<*>)
            return emptyList()
        else
            return (result.result as List<*>).map { it ->
                mapper.mapToDomain(it as NotificationGroup).let { NotificationSubscriptionGroup(it.name, it.id, it.parentId, it.isSelected) }
            }
    }

    /**
     * The lists are diffed by equals, so a group present in both is left alone. Unsubscriptions
     * run before subscriptions, and the first NOT_FOUND failure skips every later call; other
     * failures are ignored. Example: deselected [a, b] and selected [b, c] unsubscribe a and
     * subscribe c.
     */
    suspend fun updateSubscriptions(deselected: List<NotificationSubscriptionGroup>, selected: List<NotificationSubscriptionGroup>):
            Any {
        var deviceCreationMeeded = false

        val subscribeBulk = selected.filter { !deselected.contains(it) }
        val unsubscribeBulk = deselected.filter { !selected.contains(it) }
        unsubscribeBulk.forEach { subscriptionGroup ->
            if (!deviceCreationMeeded) {
                val res = groupSubscriptionUseCase.subscribe(subscriptionGroup.id, state = false)
                if (res is Failure && res.failure == FailureReason.NOT_FOUND) deviceCreationMeeded = true
            }
        }

        subscribeBulk.forEach { subscriptionGroup ->
            if (!deviceCreationMeeded) {
                val res = groupSubscriptionUseCase.subscribe(subscriptionGroup.id, state = true)
                if (res is Failure && res.failure == FailureReason.NOT_FOUND) deviceCreationMeeded = true
            }
        }

        // After a NOT_FOUND, a device is created and every group in subscribeBulk is subscribed
        // again, including those done before the failure; skipped unsubscriptions are not retried,
        // and any failure now returns the error.
        if (deviceCreationMeeded) {
            val createDeviceResult = createNotificationDeviceUseCase.createDevice()
            if (createDeviceResult !is Success<*>) return ErrorWithStringRes(R.string.something_went_wrong_try_again)
            // try subscribe one last time
            for (subscriptionGroup in subscribeBulk) {
                val res = groupSubscriptionUseCase.subscribe(subscriptionGroup.id, state = true)
                if (res is Failure) return ErrorWithStringRes(R.string.something_went_wrong_try_again)
            }
        }
        // The success carries a message only when something was subscribed; unsubscribe-only
        // changes carry null.
        return LocalizedSuccess(
            if (subscribeBulk.isNotEmpty()) R.string.success_notifications_subscription else null
        )
    }


    /** Whether push notifications are on for the user (the server's notification status). */
    val notificationsEnabled: Flow<Boolean> = status.asFlow().map { it == true }

    val preferences: SharedPreferencesManager get() = sharedPreferencesManager

    /** Where the user's notification settings come from. */
    val settingsRepository: AuthRepository get() = authRepository

    /** The e-mail switches of rooms messages and announcements. */
    val isRoomsChatEmailEnabled = MutableStateFlow(false)

    val isRoomsAnnouncementsEmailEnabled = MutableStateFlow(false)

    /** The notification preference last passed on by the save step (NotificationsSaveContinuation). */
    @JvmField val notificationPreference = MutableLiveData<String?>()

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background.
     */
    fun setConfigureSettingsSeen(seen: Boolean) {
        sharedPreferencesManager.sharedPreferences.edit().putBoolean("configure_settings_seen", seen).apply()
    }

    /** Opens the time zone list with the current zone. */
    fun handleAction(action: NotificationsToTimezoneAction) {
        navigate(action)
    }
}
