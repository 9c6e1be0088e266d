package rum

/**
 * The device's connectivity when a RUM event happened.
 */
data class Connectivity(
    val status: Status,
    val interfaces: List<ConnectionType>,
    val cellular: CellularDetails?
) {
    enum class Status(val jsonValue: String) {
        CONNECTED("connected"),
        NOT_CONNECTED("not_connected"),
        MAYBE("maybe")
    }
}
