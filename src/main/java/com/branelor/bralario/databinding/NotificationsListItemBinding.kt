/*
 * Data binding for one notification row. It looks up the message and date text views once, at
 * construction. Setting notification marks the binding dirty and asks for a rebind, after which
 * executeBindings copies the message and date into those views; no observable fields or binding
 * variables are tracked.
 */
package com.branelor.bralario.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.notifications.model.Notification
import com.branelor.bralario.R

/**
 * Binding of layout notifications_list_item: the views the screen looks up, found by id.
 */
class NotificationsListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tvMessage: TextView = root.findViewById(R.id.tv_message)
    val tvDate: TextView = root.findViewById(R.id.tv_date)
    /**
     * Only assigning this property triggers a rebind; changes made inside the same Notification
     * object are not seen.
     */
    var notification: Notification? = null
        set(value) {
            field = value
            invalidateAll()
        }
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // With no notification the views keep whatever text they last showed.
        val notification = notification ?: return
        tvMessage.text = notification.message
        tvDate.text = notification.date
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationsListItemBinding {
            // Inflated without attaching so the parent's layout params apply; attachToParent then
            // adds the root, and does nothing when parent is null.
            val binding = NotificationsListItemBinding(inflater.inflate(R.layout.notifications_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NotificationsListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NotificationsListItemBinding = NotificationsListItemBinding(view)
    }
}
