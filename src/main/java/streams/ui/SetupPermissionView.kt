/*
 * Sets up the embedded notification-permission prompt and then keeps it and the translation events
 * in sync with the fragment's lifecycle. The initial setup runs only for users with an active
 * subscription. It shows the prompt when notification permission is missing and wires the accept
 * and decline actions. While the fragment is at least STARTED, translation events go to a
 * StreamsTranslationResultCollector. Meanwhile, appState changes recompute the prompt's
 * visibility.
 */
package streams.ui

import android.Manifest.permission.POST_NOTIFICATIONS

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.branelor.rooms.streams.ui.StreamsFragment

import app.core.coroutines.hasNotificationPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.setupPermissionView(fragment: StreamsFragment) {
    val viewModel = fragment.streamsViewModel
    if (viewModel.hasActiveSubscription()) {
        fragment
            .binding
            .permissionEmbedded
            .apply {
                // Visible only when notification permission has not been granted.
                isVisible = !NotificationManagerCompat.from(fragment.requireActivity()).hasNotificationPermission()
                if (isVisible) {
                    // A compact prompt is used when the permission has already been requested
                    // once.
                    isSmallDialog = viewModel.appRepository.hasRequestedPermission(POST_NOTIFICATIONS)
                }
                setOnAcceptClickListener { viewModel.askSystemPermission(fragment) }
                setOnCancelClickListener {
                        // Declining also hides the prompt at once, without waiting for appState to
                        // change.
                        viewModel.declineSystemPermission(fragment)
                        isVisible = false
                    }
            }
    }
    // The block restarts each time the fragment reaches STARTED and is cancelled when it drops
    // below, so both collectors stop while the fragment is in the background.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Both flows are collected in parallel.
        launch {
            viewModel.readOnlyEventFlow.collectLatest(
                StreamsTranslationResultCollector(fragment).collector,
            )
        }
        // The prompt is hidden when permission is granted or there is no subscription. Otherwise
        // it shows when appState is false. Example: no permission, subscribed, appState false
        // gives visible.
        viewModel.appState.collectLatest {
            fragment.binding.permissionEmbedded.apply {
                isVisible =
                    if (NotificationManagerCompat.from(fragment.requireActivity()).hasNotificationPermission()) {
                        false
                    } else {
                        if (viewModel.hasActiveSubscription()) {
                            !it
                        } else {
                            false
                        }
                    }
            }
        }
    }
}
