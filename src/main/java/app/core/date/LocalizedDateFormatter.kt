package app.core.date

/**
 * Holds the formatter that renders server dates in the user's locale.
 */
class LocalizedDateFormatter(val dateFormatter: DateFormatter = DateFormatter())
