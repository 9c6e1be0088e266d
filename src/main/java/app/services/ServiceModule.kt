package app.services

/**
 * Provides the app component's services.
 */
class ServiceModule
