package schoolsync

/** Loads the district's schools and keeps the current school among them. */
typealias SyncUseCase = app.school.setup.InitSchoolsUseCase
