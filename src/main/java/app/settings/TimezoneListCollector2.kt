/*
 * Turns a successful time zone load into display rows and publishes them; any other ValueSource
 * leaves the current list as it is.
 */
package app.settings

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.timezones.formatTimeZoneName
import app.timezones.formatUtcOffset
import com.branelor.auth.provider.repository.models.TimeZoneItem
import com.branelor.media.settings.ui.TimezoneListViewModel

internal fun TimezoneListViewModel.collectTimezones(source: ValueSource<*>) {
    if (source is LocalizedSuccess<*>) {
        // A null list counts as empty, so a success with no data publishes an empty list; a
        // missing name becomes an empty string.
        val list = (source.value as List<TimeZoneItem>? ?: emptyList()).map { tz ->
            TimezoneUiModel(
                tz.name ?: "",
                formatUtcOffset(tz.utcOffset),
                formatTimeZoneName(tz.canonicalName),
            )
        }
        timezonesMutable.value = list
    }
    if (source is ErrorWithStringRes<*>) {
        source.value as List<TimeZoneItem>?
    }
    if (source !is ErrorWithStringRes<*> && source !is LocalizedSuccess<*>) {
        source.value as List<TimeZoneItem>?
    }
}
