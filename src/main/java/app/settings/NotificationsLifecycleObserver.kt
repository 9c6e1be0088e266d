/*
 * Keeps the status text in step with the notifications flag and the group list while the fragment
 * is at least started; repeatOnLifecycle stops collecting on stop and starts again on start.
 */
package app.settings

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.bralario.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun NotificationsSettingsFragment.observeNotificationsState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine emits once both flows have a value, then again on each change; the flag's value
        // is ignored, and the system notification setting decides the text, e.g. 3 groups gives
        // the group_count plural for 3.
        combine(
            notificationsViewModel.notificationsEnabled,
            notificationsViewModel.groupsState.asFlow(),
        ) { _, groupDetailsList ->

            binding.statusText.text =
                if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) resources.getString(
                    R.string.not_enabled,
                )
                else resources.getQuantityString(R.plurals.group_count, groupDetailsList.size, groupDetailsList.size)

        }.collect()
    }
}
