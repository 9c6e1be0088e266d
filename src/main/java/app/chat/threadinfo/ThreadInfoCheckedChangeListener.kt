/*
 * One checked-change listener serves three toggles, and the integer given at construction picks
 * which one. With 0 the thread info translate switch sends TranslateToggled to its view model.
 * With 1 or 2 it updates the email notification preference for announcements or messages. For 1 or
 * 2 it builds a flow from NotificationPreferenceUpdateCollector and launches it in the settings
 * view model's scope, then passes each emitted result to that screen's handler. Any other value
 * does nothing. publicFragment must be the fragment type that matches the value, or the cast
 * throws ClassCastException.
 */
package app.chat.threadinfo

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.auth.session.NotificationPreferenceUpdateCollector
import app.settings.AnnouncementsNotificationsCoroutine
import app.settings.MessagesNotificationsContinuation
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.flags.ValueSource
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ThreadInfoCheckedChangeListener(
  private val clickedView: Int,
  private val publicFragment: Any,
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
    when (this.clickedView) {
      0 -> {
        val fragment = this.publicFragment as ThreadInfoFragment
        fragment.viewModel.sendEvent(ThreadInfoEvent.TranslateToggled(isChecked))
      }
      1 -> {
        val fragment = this.publicFragment as AnnouncementsNotificationsFragment
        // The fragment's viewModel holder is read and cast to the concrete settings view model,
        // whose authRepository the preference update needs.
        val viewModel = fragment.viewModel.value as AnnouncementsNotificationsViewModel
        val authRepository = viewModel.authRepository
        // The collector is the flow's builder block, so it runs only when launchIn collects the
        // flow. Each toggle change starts its own separate collection.
        val flow = flow(NotificationPreferenceUpdateCollector(authRepository, "rooms-announcements", "email", isChecked))
        // The collection is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        flow.onEach { announcementsResult(viewModel, it) }.launchIn(viewModel.viewModelScope)
      }
      2 -> {
        val fragment = this.publicFragment as MessagesNotificationsFragment
        val viewModel = fragment.viewModel.value as MessagesNotificationsViewModel
        val authRepository = viewModel.authRepository
        // This follows the same path as case 1, with the messages preference key and the messages
        // screen's result handler.
        val flow = flow(NotificationPreferenceUpdateCollector(authRepository, "rooms-chat", "email", isChecked))
        flow.onEach { messagesResult(viewModel, it) }.launchIn(viewModel.viewModelScope)
      }
      // The merged class's other kind was Material's own Chip listener (its group step and the
      // user's listener, through Chip's package-private fields); Material's Chip does that itself.
      else -> Unit
    }
  }

  /** Hands one result of the announcements preference update to its settings screen. */
  @Suppress("UNCHECKED_CAST")
  private suspend fun announcementsResult(viewModel: AnnouncementsNotificationsViewModel, result: Any?) {
    // The result is cast unchecked to ValueSource<NotificationPreferenceResponseDTO>, and a
    // mismatch surfaces only where the value is used.
    AnnouncementsNotificationsCoroutine(viewModel, null)(result as ValueSource<NotificationPreferenceResponseDTO>)
  }

  /** Hands one result of the messages preference update to its settings screen. */
  private suspend fun messagesResult(viewModel: MessagesNotificationsViewModel, result: Any?) {
    // The continuation object runs with the caller's continuation. If it returns
    // COROUTINE_SUSPENDED, this call suspends until that continuation is resumed; otherwise its
    // return value is the immediate result.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
      MessagesNotificationsContinuation(viewModel, null).invoke(result, continuation)
    }
  }
}
