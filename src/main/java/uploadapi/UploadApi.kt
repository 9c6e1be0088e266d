package uploadapi

/** The rooms api that uploads an assignment's files. */
typealias UploadApi = api.RemoteApi
