package rum

/**
 * User-defined attributes of a RUM event.
 */
data class ContextInfo(
    val additionalProperties: Map<String, Any?>
)
