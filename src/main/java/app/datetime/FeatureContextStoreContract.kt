package app.datetime

/**
 * What the mappers hold a date-time format through (DateTimeFormatHolder).
 */
interface FeatureContextStoreContract
