package formatters

/** The date-time question's name for the time formatter. */
typealias AthleticsMapper = mappers.AthleticsMapper
