/*
 * Suspends three seconds, then hides the timestamp, divider and options button of a message row.
 */
package app.chat.adapters

import android.view.View
import kotlinx.coroutines.delay

suspend fun MessageViewHolder.hideViewsAfterDelay() {
    delay(3000)
    binding.timestamp.visibility = View.GONE
    binding.broadcastDivider.visibility = View.GONE
    binding.bOptions.visibility = View.GONE
}
