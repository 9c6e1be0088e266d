package app.settings

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.media.settings.ui.TimezoneListViewModel

internal fun TimezoneListViewModel.updateSelection(source: ValueSource<*>, timeZone: String?) {
    if (source is LocalizedSuccess<*>) {
        source.value
        authRepository.fcmTokenStateAlias.value = timeZone ?: ""
        // Only a success triggers a refresh; errors and other results leave the current timezones
        // unchanged.
        refreshTimezones()
    }
    if (source is ErrorWithStringRes<*>) {
        source.value
    }
    if (source !is ErrorWithStringRes<*> && source !is LocalizedSuccess<*>) {
        source.value
    }
}

/**
 * The result handler of a time zone update as a function object, in the form the binding builds
 * it: each result (a ValueSource) goes to updateSelection.
 */
class TimezoneSelectionUpdater(
    private val model: TimezoneListViewModel,
    private val timeZone: String?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        model.updateSelection(result as ValueSource<*>, timeZone)
    }
}
