package component

/** The settings one component is built with, by name. */
class ComponentConfig(val values: Map<String, Any?> = emptyMap()) {
    operator fun get(name: String): Any? = values[name]
}
