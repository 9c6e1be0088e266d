package config

/**
 * Gives the environment name the telemetry is tagged with.
 */
interface ConfigProvider {
    fun getEnvironment(): String
}
