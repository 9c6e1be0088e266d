package uploaddata

/** The repository of an assignment's uploads. */
typealias UploadRepository = app.data.Repository
