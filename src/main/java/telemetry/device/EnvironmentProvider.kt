package telemetry.device

/** The environment (service) name the events belong to. */
interface EnvironmentProvider {
    val environment: String

    companion object {
        /** No environment name. */
        val NONE: EnvironmentProvider = object : EnvironmentProvider {
            override val environment = ""
        }
    }
}
