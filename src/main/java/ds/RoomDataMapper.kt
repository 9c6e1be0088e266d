package ds

/**
 * Maps schools between their Room rows and the app's model; SchoolRepository holds one and maps
 * inline.
 */
class RoomDataMapper
