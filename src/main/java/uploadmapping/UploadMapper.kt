package uploadmapping

/** Maps the upload api's answers. */
typealias UploadMapper = mappers.FormsMapper
