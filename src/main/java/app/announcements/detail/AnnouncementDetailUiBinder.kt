/*
 * Fills the announcement detail screen from one AnnouncementUI and is invoked like a function. It
 * hides the loader and shows the content. It writes the announcement into the generated binding
 * and flushes it at once, loads any attachments into the fragment's adapter and shows the original
 * content. It then switches the toolbar to offer the translation, sets the ward line and sends
 * toolbar clicks back to the fragment along with this announcement.
 */
package app.announcements.detail

import android.view.View
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import databinding.FragmentAnnouncementDetailBinding
import databinding.FragmentAnnouncementDetailBindingImpl
import models.AnnouncementUI

class AnnouncementDetailUiBinder(private val fragment: AnnouncementDetailFragment) :
    (AnnouncementUI) -> Unit {

    override fun invoke(announcement: AnnouncementUI) {
        with(fragment.binding as FragmentAnnouncementDetailBinding) {
            streamLoader.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }

        // Binds the announcement variable and schedules a rebind
        val bindingImpl = fragment.binding as FragmentAnnouncementDetailBindingImpl
        bindingImpl.mAnnouncement = announcement
        synchronized(bindingImpl) {
            // Sets the flag bit under a lock on the binding, so this update cannot interleave with
            // another thread that reads or clears mDirtyFlags.
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(15)
        bindingImpl.requestRebind()
        // Bound at once, so the pending rebind does not write the original text over a translation shown below.
        bindingImpl.executePendingBindings()

        // With no attachments the adapter keeps whatever list it already holds; the list is not
        // cleared.
        if (announcement.attachments.isNotEmpty())
            fragment.adapter.apply {
                attachments = announcement.attachments
                notifyDataSetChanged()
            }

        fragment.showTranslatedContent(announcement.content)
        // The original is shown: the menu offers the translation, not the original.
        fragment.binding.toolbar.menu.getItem(AnnouncementDetailFragment.DEFAULT_INDEX).isVisible = false
        fragment.binding.toolbar.menu.getItem(AnnouncementDetailFragment.DEFAULT_INDEX + 1).isVisible = true

        // For example, wardName "A" and className "B" give "A | B", while a null or empty ward
        // name gives "B" alone.
        val ward =
            if (!announcement.wardName.isNullOrEmpty()) String.format(
                "%s | %s",
                announcement.wardName,
                announcement.className
            ) else announcement.className
        (fragment.binding as FragmentAnnouncementDetailBinding).setWard(ward)

        (fragment.binding as FragmentAnnouncementDetailBinding).toolbar.setOnMenuItemClickListener { menuItem ->
            fragment.onToolbarMenuItemClick(menuItem, announcement)
        }
    }

}
