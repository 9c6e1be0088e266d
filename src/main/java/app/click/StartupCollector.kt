/*
 * Suspends while collecting every startup event into a StartupSectionCollector bound to the
 * activity.
 */
package app.click

import com.branelor.app.main.activity.MainActivity

internal class StartupCollector(private val activity: MainActivity) {

    suspend fun start() {
        activity.viewModel.startupEvents.collect(StartupSectionCollector(activity))
    }
}
