package app.extras

/**
 * Provides the extra bindings of the app component.
 */
class ExtrasModule
