/*
 * Feeds each shared-menu visibility value to a LoadingStateJob; collectLatest cancels unfinished
 * handling when a newer value arrives.
 */
package app.click

import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.SharedMenuViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun sharedMenuObserver(activity: MainActivity): Unit {
    val visible = activity.sharedMenuViewModel.isVisible
    visible.collectLatest(LoadingStateJob(activity, null) as suspend (Any?) -> Unit)
}
