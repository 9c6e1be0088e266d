package listeners

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * Cancel on the combined feed's notification prompt (kind 14): hides the prompt and records that
 * the user dismissed it.
 */
class DispatchingListener(
    private val kind: Int,
    private val fragment: ValsaLinFragment,
    private val promptView: View
) : (View) -> Unit {
    override fun invoke(view: View) {
        promptView.visibility = View.GONE
        fragment.feedViewModel.permissionPromptDismissed.value = true
    }
}
