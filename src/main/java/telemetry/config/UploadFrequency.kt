package telemetry.config

/** How often batches of telemetry events are uploaded (the base delay between two uploads). */
enum class UploadFrequency(val baseStepMs: Long) {
    FREQUENT(500L),
    AVERAGE(2000L),
    RARE(5000L),
}
