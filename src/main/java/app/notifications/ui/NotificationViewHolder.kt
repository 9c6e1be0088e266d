/*
 * Row holder that keeps the inflated item binding so the adapter can rebind its views.
 */
package app.notifications.ui

import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.databinding.NotificationsListItemBinding

class NotificationViewHolder(val binding: NotificationsListItemBinding) : RecyclerView.ViewHolder(binding.root)
