package app.di2

/**
 * The view-model component (Hilt's ViewModelCImpl): FormsProviders holds its modules and
 * providers, so the factory's casts name it under this name.
 */
typealias ViewModelCImpl = FormsProviders
