package api

/** A client of a Google Play services API: the lowest services version it needs. */
interface ApiClient {
    fun minVersion(): Int
}
