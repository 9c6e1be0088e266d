/*
 * Sets the notification permission view's visibility each time the dismissed flag emits. The view
 * is hidden when permission is already granted. Otherwise it is hidden only if push settings are
 * disabled or the prompt was dismissed.
 */
package app.valsalin

import android.view.View
import androidx.core.app.NotificationManagerCompat
import booleans.orFalse
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.FlowCollector
import notifications.hasNotificationPermission

internal class PermissionVisibilityCollector(
    private val fragment: ValsaLinFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isPromptDismissed = value
        val binding = fragment.binding
        // requireActivity() throws if the fragment is no longer attached when a value arrives.
        binding.notificationPermission.visibility = if (NotificationManagerCompat.from(fragment.requireActivity()).hasNotificationPermission()) {
            View.GONE
        } else {
            val feedLoadState = fragment.feedViewModel.pageState.value
            val isPushDisabled = feedLoadState?.pushSettings?.isDisabled
            val shouldHidePermissionView =
                isPushDisabled.orFalse() || isPromptDismissed
            if (shouldHidePermissionView) View.GONE else View.VISIBLE
        }
    }
}
