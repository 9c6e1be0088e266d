package app.connection

import app.connection.client.ClientErrorListener

/** A client of a remote service: the scopes it asks for, how it asks, and who hears its failures. */
interface ServiceClient {
    val errorListener: ClientErrorListener?
    fun requestedScopes(): Set<String>
    fun requestService(account: String?, scopes: Set<String>)
}
