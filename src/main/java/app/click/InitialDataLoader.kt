/*
 * Loads subscription data at startup, copies its flags into the flag manager, publishes class and
 * room visibility once, then picks a refresh or auth path from the startup request, rooms request
 * and login state.
 */
package app.click

import app.sync.ChatSyncService
import app.flags.OneShotValue
import app.flags3.Success
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.bralario.R

internal class InitialDataLoader(private val viewModel: MainActivityViewModel) {

    suspend fun load() {
        val result = viewModel.getSubscriptions.execute()
        // Any non-Success result posts the splash-screen error and stops before flags or
        // visibility are touched.
        if (result !is Success<*>) {
            viewModel.errorEvent.postValue(R.string.error_splashscreen)
            return
        }
        val data = result.result as ChatSyncService
        data.flagGroups.forEach { group ->
            group.flags.entries.forEach { (key, value) ->
                viewModel.flagManager.setFlag(key, value)
            }
        }
        val showClasses = data.classes.isEnabled
        val showRooms = data.rooms.isEnabled
        val isLoaded = viewModel.isLoaded
        // If isLoaded already holds a value that take() yields, the rest is skipped; otherwise a
        // fresh OneShotValue(true) is stored below.
        if (isLoaded.value?.take() != null) return

        viewModel.classesVisible.value = showClasses
        viewModel.roomsVisible.value = showRooms
        isLoaded.value = OneShotValue(true)

        // Example: rooms enabled and classes disabled stores true; both enabled stores false.
        val showRoomsOnly = showRooms && !showClasses
        viewModel.sharedPreferencesManager.putBoolean("is_rooms_view", showRoomsOnly)

        // Branches are tried in order, so a startup request with no pending section or class name
        // wins over both rooms cases.
        when {
            viewModel.startupRequested.value == true &&
                viewModel.pendingSectionName.isEmpty() &&
                viewModel.pendingClassName.isEmpty() -> {
                viewModel.refreshData()
            }
            viewModel.roomsRequested.value == true &&
                viewModel.roomsLoginState.value.value.getValue() == true -> {
                viewModel.classesRepository.refresh()
                if (viewModel.startupRequested.value == true) {
                    viewModel.refreshData()
                }
            }
            viewModel.roomsRequested.value == true &&
                viewModel.roomsLoginState.value.value.getValue() == false -> {
                if (viewModel.startupRequested.value == true) {
                    viewModel.refreshData()
                } else {
                    viewModel.toggleAuthMode()
                }
                // A missing or zero last sync time counts as never synced; with a valid form, that
                // posts login error -1.
                if ((viewModel.lastSyncTime ?: 0L) == 0L &&
                    viewModel.isFormValid()
                ) {
                    viewModel.authRepository.postLoginError(-1)
                }
            }
            else -> {
                viewModel.refreshData()
            }
        }
    }
}
