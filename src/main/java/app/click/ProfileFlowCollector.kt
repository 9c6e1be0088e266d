/*
 * Sends a data-free signal on reloadChannel; send may suspend until the channel accepts it.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel

internal suspend fun profileFlowCollector(state: MainActivityViewModel): Unit {
    state.reloadChannel.send(Any())
}
