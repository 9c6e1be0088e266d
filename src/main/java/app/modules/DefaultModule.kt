package app.modules

/**
 * One of the app component's modules of default bindings.
 */
class DefaultModule
