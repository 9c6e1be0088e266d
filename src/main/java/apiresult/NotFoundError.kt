package apiresult

/** The reason of a Failure when the asked form is not in the cache. */
val NotFoundError: app.core.status.NotFoundStatus get() = app.core.status.NotFoundStatus.INSTANCE
