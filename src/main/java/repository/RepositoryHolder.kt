package repository

/** The service adapter whose delegate is the data source a repository reads through. */
typealias RepositoryHolder = app.continuations.measurement.ServiceAdapter
