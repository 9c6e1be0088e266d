/*
 * Mirrors the view model's visibility flow onto the screen: the list and its scroll view are shown
 * or hidden together, and the placeholder takes their place when they are hidden.
 */
package app.settings

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

@SuppressLint("NotifyDataSetChanged")
internal suspend fun NotificationsSettingsFragment.collectVisibility() {
    notificationsViewModel.visibilityFlow
        .collectLatest { visibility ->
            val isVisible = visibility.isVisible
            binding.contentList.isVisible = isVisible
            binding.contentListScrollView.isVisible = isVisible
            binding.placeholderLayout.isVisible = !isVisible

            // The adapter is redrawn only on a visible value, never while the placeholder is
            // showing.
            if (isVisible) {
                adapter.notifyDataSetChanged()
            }
        }
}
