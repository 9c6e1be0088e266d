package app.services

/**
 * Provides the app component's services of one index.
 */
class IndexedServiceModule(val index: Int)
