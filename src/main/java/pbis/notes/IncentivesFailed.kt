package pbis.notes

/** The loading status of the behaviour screen's state. */
enum class IncentivesFailed {
    IDLE,
    LOADING,
    LOADED
}
