/*
 * Suspends three seconds, then hides a receipt's timestamp and info views, and also its marker
 * when the seen-receipts flag is enabled.
 */
package app.chat.adapters

import android.view.View
import kotlinx.coroutines.delay

suspend fun hideReceiptViewsAfterDelay(holder: ReceiptViewHolder,adapter: MessagesThreadAdapter) {
    delay(3000)
    holder.binding.timestamp.visibility = View.GONE
    // When the flag is off, the marker keeps whatever visibility it had before the delay.
    if (adapter.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts"))
        holder.binding.messageMarker.visibility = View.GONE
    holder.binding.bInfo.visibility= View.GONE
}
