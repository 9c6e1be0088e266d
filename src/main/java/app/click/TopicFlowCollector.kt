/*
 * Sends a data-free signal on refreshChannel; send may suspend until the channel accepts it.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel

internal suspend fun topicFlowCollector(state: MainActivityViewModel): Unit {
    state.refreshChannel.send(Any())
}
