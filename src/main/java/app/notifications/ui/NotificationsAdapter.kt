/*
 * Paged list adapter that inflates one notification row per holder and fills each loaded item
 * through data binding, diffing pages with the supplied item callback.
 */
package app.notifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.news.ui.DiffCallback
import app.notifications.model.Notification as Notification2
import com.branelor.bralario.databinding.NotificationsListItemBinding

class NotificationsAdapter(
	config: DiffUtil.ItemCallback<Notification2>
) : PagingDataAdapter<Notification2, NotificationViewHolder>(config) {

	override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
		val viewHolder = holder
		val notification = getItem(position)

		// getItem can return null for a placeholder that is not loaded yet, leaving the row's
		// earlier content in place.
		notification?.let {
			with(viewHolder.binding) {
				this.notification = notification
				// Flushes the binding at once so the row holds its data before layout.
				executePendingBindings()
				viewHolder.binding.tvDate.text = notification.date
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = NotificationsListItemBinding.inflate(
			inflater,
			parent,
			false
		)

		return NotificationViewHolder(binding)
	}

	companion object {

		val DIFF_CALLBACK = DiffCallback<Notification2>(1)
	}
}
