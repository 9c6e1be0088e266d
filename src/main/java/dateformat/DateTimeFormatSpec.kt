package dateformat

/**
 * A format for values that carry both a date and a time.
 */
interface DateTimeFormatSpec : FormatSpec
