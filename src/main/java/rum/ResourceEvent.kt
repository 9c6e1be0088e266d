/*
 * Model of a RUM resource event, laid out like LongTaskEvent and sharing its Application, CiTest
 * and Source. It uses its own session, view, user, os, synthetics and action types, and a Resource
 * takes the place of the long task.
 */
package rum

/**
 * A RUM resource event: one network load and its timings.
 */
data class ResourceEvent(
    val date: Long,
    val application: LongTaskEvent.Application,
    val service: String?,
    val version: String?,
    val session: ResourceEventSession,
    val source: LongTaskEvent.Source?,
    val view: ViewResource,
    val usr: ResourceUser?,
    val connectivity: Connectivity?,
    val display: DisplayInfo?,
    val synthetics: SyntheticsResult?,
    val ciTest: LongTaskEvent.CiTest?,
    val os: ResourceOsInfo?,
    val device: DeviceInfo?,
    val dd: DdInfo,
    val context: ContextInfo?,
    val action: ActionSource?,
    val resource: Resource
) {
    /**
     * type, url and duration are required. redirect, dns, connect and firstByte all use
     * RedirectInfo, while ssl and download have their own types, and RumParsers.parseResource
     * fills each of them only when its key exists.
     */
    data class Resource(
        val id: String?,
        val type: String,
        val method: String?,
        val url: String,
        val statusCode: Long?,
        val duration: Long,
        val size: Long?,
        val redirect: RedirectInfo?,
        val dns: RedirectInfo?,
        val connect: RedirectInfo?,
        val ssl: SslInfo?,
        val firstByte: RedirectInfo?,
        val download: DownloadInfo?,
        val provider: ProviderInfo?
    )
}
