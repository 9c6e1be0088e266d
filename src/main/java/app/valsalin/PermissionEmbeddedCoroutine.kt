package app.valsalin

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Runs once notifications are allowed: the combined feed's prompt has nothing left to ask, so it
 * is hidden and counted as dismissed.
 */
class PermissionEmbeddedCoroutine(
    private val fragment: ValsaLinFragment,
    private val embedded: PermissionEmbedded
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        embedded.visibility = View.GONE
        fragment.feedViewModel.permissionPromptDismissed.value = true
    }
}
