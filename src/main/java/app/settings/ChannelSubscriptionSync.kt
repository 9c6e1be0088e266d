/*
 * Reconciles school subscriptions with a chosen channel list: known schools that are chosen but
 * not yet subscribed get subscribed, and subscribed schools that are not chosen get unsubscribed,
 * with one use-case call each.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsViewModel
import selection.ChannelItem

suspend fun SettingsViewModel.channelSubscriptionSync(channels: List<ChannelItem>) {
    val positives = subscribedSchools.value ?: emptyList()
    val calculatedChannels = schools.value ?: emptyList()

    // Chosen ids that match none of the known schools are dropped.
    val actualSelected = calculatedChannels.filter { groupChannel ->
        channels.any { it.id == groupChannel.id }
    }

    val toSubscribe = actualSelected.filter { !positives.contains(it) }
    toSubscribe.forEach {
        schoolsUseCase.setSubscribed(it.id, true)
    }

    val toRemove = positives.filter { !actualSelected.contains(it) }
    toRemove.forEach {
        schoolsUseCase.setSubscribed(it.id, false)
    }
}
