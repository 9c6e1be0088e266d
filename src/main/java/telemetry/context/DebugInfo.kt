package telemetry.context

/** Whether the SDK runs in debug (developer) mode. */
data class DebugInfo(val enabled: Boolean)
