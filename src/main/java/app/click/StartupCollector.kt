package app.click

import androidx.compose.ui.platform.c3_2
import com.branelor.app.main.activity.MainActivity

internal class StartupCollector(private val activity: MainActivity) {

    suspend fun start() {
        // Suspends until startupEvents completes or the calling coroutine is cancelled.
        activity.viewModel.startupEvents.collect(c3_2(6, activity))
    }
}
