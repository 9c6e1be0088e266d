package app.news.ui

import android.view.View
import android.widget.TextView
import announcementbinding.AnnouncementDetailBinding

// The announcement details screen's views under the names the content callback (kind 8) uses.

/** The details block, shown once the announcement's content has arrived. */
internal val AnnouncementDetailBinding.details: View get() = contentLayout

/** The announcement's body text. */
internal val AnnouncementDetailBinding.announcement: TextView get() = content
