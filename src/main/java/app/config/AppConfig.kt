package app.config

/** The default properties of a field descriptor: none. */
object AppConfig {
    @JvmField
    val DEFAULT: Map<Any?, Any?> = emptyMap()
}
