package dateformat

/**
 * A date or time format that a mapper formats values with.
 */
interface FormatSpec
