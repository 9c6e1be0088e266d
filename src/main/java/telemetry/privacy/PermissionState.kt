package telemetry.privacy

/** The state of a runtime permission. */
enum class PermissionState {
    GRANTED,
    NOT_GRANTED,
}
