package rum

/**
 * Internal attributes of a RUM event.
 */
data class DdInfo(
    val session: DdSession?,
    val browserSdkVersion: String?,
    val spanId: String?,
    val traceId: String?,
    val rulePsr: Number?,
    val discarded: Boolean?
)
