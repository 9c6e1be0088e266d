/*
 * Coroutine body that collects feedViewModel.permissionPromptDismissed. It hands each Boolean to
 * PermissionVisibilityCollector, which recomputes whether the notification permission view is
 * shown.
 */
package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PermissionStateCollector(
    private val fragment: ValsaLinFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.feedViewModel.permissionPromptDismissed.collectLatest(
            PermissionVisibilityCollector(
                fragment = fragment
            )::emit
        )
    }
}
