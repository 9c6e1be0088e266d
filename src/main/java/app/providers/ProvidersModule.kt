package app.providers

/**
 * Provides the app component's remote providers.
 */
class ProvidersModule
