package settings

import app.ui.attributes.FormRequest

/**
 * The current school app's settings as the feed screen reads them: whether push notifications are
 * turned off for it, and its sections (with their filter options).
 */
data class PageLoadState(
    val pushSettings: PushSettings = PushSettings(),
    val sections: List<FormRequest> = emptyList(),
)

/** The school app's push notification switch. */
data class PushSettings(val isDisabled: Boolean = false)
