/*
 * Keeps the given date-time format spec, exposing it as a FormatSpec through formatter.
 */
package app.datetime

import dateformat.DateTimeFormatSpec
import dateformat.FormatSpec

class DateTimeFormatHolder(
    dateTimeFormat: DateTimeFormatSpec
) : FeatureContextStoreContract {
    val formatter: FormatSpec = dateTimeFormat
}
