package services

/** The DI module instance for the calendar and accounts APIs; their providers are static. */
class ServicesModule
