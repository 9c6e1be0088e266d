package app.data

import api.RemoteApi
import javax.inject.Inject
import mappers.FormsMapper

/**
 * Built by injection from the remote API and forms mapper; declares no members.
 */
class Repository @Inject constructor(
    private val api: RemoteApi,
    private val mapper: FormsMapper
)
