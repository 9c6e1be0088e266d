package app.click

import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.SharedMenuViewModel
import com.bumptech.glide.c_2

internal suspend fun sharedMenuObserver(activity: MainActivity): Unit {
    val visible = (activity.sharedMenuViewModel.value as SharedMenuViewModel).isVisible
    // Passes the menu's visibility together with a LoadingStateJob bound to this activity.
    c_2.t(visible, LoadingStateJob(activity))
}
