package app.context

import app.di.AppHost

/**
 * Provides the application host (and its context) to the app component.
 */
class ContextModule(val host: AppHost)
