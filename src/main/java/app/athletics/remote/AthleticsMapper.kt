package app.athletics.remote

import app.core.date.DateFormatter
import app.core.meta.MetaMapper
import javax.inject.Inject

/**
 * The formatters and the paging reader that AthleticsScoresRepository uses.
 */
class AthleticsMapper @Inject constructor() {
    class FormatterHolder(val formatter: DateFormatter)

    val dateFormatter = FormatterHolder(DateFormatter())
    val dateTimeFormatHolder = FormatterHolder(DateFormatter())
    val metaMapper = MetaMapper()
}
