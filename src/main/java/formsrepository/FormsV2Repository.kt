package formsrepository

/**
 * The forms v2 repository that FormsV2DataSource reads: the remote forms API and the local cache
 * (app.continuations.measurement.FormsRepository, built by FormsProviders.createFormsRepository).
 */
typealias FormsV2Repository = app.continuations.measurement.FormsRepository
