package app.core.date

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * Re-renders a date text in another locale. The text is read with [format] in [localeCode]
 * (or, failing that, as an ISO date-time or date) and written with [format] in [toLocaleCode].
 * Text that cannot be read is returned unchanged.
 */
class DateFormatter {
    fun format(dateString: String, format: String, localeCode: String, toLocaleCode: String): String {
        val source = Locale.forLanguageTag(localeCode)
        val target = Locale.forLanguageTag(toLocaleCode)
        val parsed: TemporalAccessor = parse(dateString, format, source) ?: return dateString
        return try {
            DateTimeFormatter.ofPattern(format, target).format(parsed)
        } catch (e: Exception) {
            dateString
        }
    }

    private fun parse(text: String, format: String, locale: Locale): TemporalAccessor? {
        try {
            return DateTimeFormatter.ofPattern(format, locale).parse(text)
        } catch (e: Exception) {
        }
        try {
            return OffsetDateTime.parse(text)
        } catch (e: Exception) {
        }
        try {
            return java.time.LocalDateTime.parse(text.replace(' ', 'T')).atOffset(
                OffsetDateTime.now().offset
            )
        } catch (e: Exception) {
        }
        try {
            return LocalDate.parse(text).atTime(LocalTime.MIDNIGHT).atOffset(OffsetDateTime.now().offset)
        } catch (e: Exception) {
        }
        return null
    }
}
