package app.settings

/**
 * One row of the time zone list: the zone's name (what the server stores for the user), its UTC
 * offset and its readable canonical name, both already formatted.
 */
data class TimezoneUiModel(val name: String, val utcOffset: String, val canonicalName: String) {
    /** The zone as the user's setting names it. */
    val id: String get() = name

    /** The zone's name as the row shows it and as it is saved for the user. */
    val timeZone: String get() = name
}
