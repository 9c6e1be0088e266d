package app.settings

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.media.settings.ui.TimezoneListViewModel

internal fun TimezoneListViewModel.updateSelection(source: ValueSource, timeZone: String?) {
    if (source is LocalizedSuccess<*>) {
        source.value
        authRepository.fcmTokenState.value = timeZone ?: ""
        // Only a success triggers a refresh; errors and other results leave the current timezones
        // unchanged.
        refreshTimezones()
    }
    if (source is ErrorWithStringRes) {
        source.value
    }
    if (source !is ErrorWithStringRes && source !is LocalizedSuccess<*>) {
        source.value
    }
}
