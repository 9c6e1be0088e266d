/*
 * Reacts to a one-shot auth or load result by adjusting banners, menus and auth mode for the
 * startup section. The first startup event decides whether the rooms branch applies. A success in
 * rooms may toggle auth mode, marks rooms as selected and starts badge updates, while an error in
 * rooms disconnects the badge notifier. Other result types only choose between hiding the banner
 * and hiding the menu.
 */
package app.click

import androidx.lifecycle.lifecycleScope
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.OneShotValue
import app.flags.ValueSource
import app.binding.BindingAdapters
import app.badge.SubscribeBadgeUpdatesContinuation
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class SectionSelectionHandler(private val activity: MainActivity) {

    suspend fun handle(state: OneShotValue<ValueSource<*>>) {
        // When take() yields null, nothing is handled.
        val source = state.take() ?: return
        when (source) {
            is LocalizedSuccess -> {
                source.getValue() as Boolean
                activity.viewModel.hideBanner()
                // Only the first startup event is read; if the flow ends with none, section is
                // null and the rooms branch is skipped.
                val section = activity.viewModel.startupEvents.firstOrNull()
                if (section?.sectionType == NavigationGroup.ROOMS) {
                    // An invalid form always toggles auth mode; a valid one toggles only when
                    // rooms are requested with a selected rooms state, or when the rooms state is
                    // empty.
                    if (!activity.viewModel.isFormValid()) {
                        activity.viewModel.toggleAuthMode()
                        val contentType = activity.intent.getStringExtra("content_type")
                        // Notification state is synced only when the launch intent carries no
                        // content_type extra.
                        if (contentType.isNullOrEmpty()) {
                            activity.viewModel.syncNotificationState()
                        }
                    } else if (activity.viewModel.roomsRequested.value == true &&
                        BindingAdapters.isTrue(activity.viewModel.selectedRoomsState.value)
                    ) {
                        activity.viewModel.toggleAuthMode()
                    } else if (BindingAdapters.isTrue(activity.viewModel.emptyRoomsState.value)) {
                        activity.viewModel.toggleAuthMode()
                    }
                    activity.viewModel.roomsSelected.value = true
                    activity.viewModel.sharedPreferencesManager.putBoolean("is_rooms_view", true)
                    val scope = activity.lifecycleScope
                    // Runs the badges notifier job in the activity's lifecycle scope
                    scope.launch(Dispatchers.IO, block = SubscribeBadgeUpdatesContinuation(activity.badgesNotifier)::invoke)
                }
            }
            is ErrorWithStringRes -> {
                source.getValue() as Boolean
                activity.viewModel.hideBanner()
                val errorCode = source.stringRes
                val section = activity.viewModel.startupEvents.firstOrNull()
                run {
                    timber.log.Timber.tag("DEBUG")
                    timber.log.Timber.d("SECTION: ${section?.sectionType}")
                }
                if (section?.sectionType == NavigationGroup.ROOMS) {
                    activity.badgesNotifier.disconnect()
                    // Code -1 resets the selected class, then hides the menu if rooms are selected
                    // and otherwise the banner; other codes only hide the banner.
                    if (errorCode == -1) {
                        activity.viewModel.classesRepository.selectedClassState.value = OneShotValue(app.rooms.classes.model.SelectedClass())
                        if (BindingAdapters.isTrue(activity.viewModel.selectedRoomsState.value)) {
                            activity.viewModel.menuVisible.value = false
                        } else {
                            activity.viewModel.hideBanner()
                        }
                    } else {
                        activity.viewModel.hideBanner()
                    }
                }
            }
            else -> {
                source.getValue() as Boolean
                // Unlike the other branches, this reads the current auth destination value instead
                // of waiting on startup events.
                val section = activity.viewModel.authDestinations.value
                if (section?.sectionType == NavigationGroup.ROOMS) {
                    activity.viewModel.hideBanner()
                } else {
                    activity.viewModel.menuVisible.value = false
                }
            }
        }
    }
}
