package com.branelor.rooms.streams.ui.announcements

import models.AnnouncementUI

/** The announcement shown, and its translated content once a translation is loaded. */
data class AnnouncementDetailState(
    val model: AnnouncementUI,
    val translatedContent: String? = null
)
