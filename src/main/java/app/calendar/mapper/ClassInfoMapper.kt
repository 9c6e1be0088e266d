package app.calendar.mapper

/**
 * Mapper handed to CalendarDatesRepository; the calendar dates need no mapping of their own.
 */
class ClassInfoMapper
