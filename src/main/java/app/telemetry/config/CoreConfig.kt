/*
 * Describes the telemetry core's transport, batching and site options. Its hand-written hashCode
 * and toString each include an encryption setting that has no field here and is always treated as
 * null. Equality stays the data class's generated comparison of the eight properties.
 */
package app.telemetry.config

import com.datadog.android.DatadogSite
import telemetry.config.BatchSize
import telemetry.config.UploadFrequency
import java.net.Proxy
import okhttp3.Authenticator

data class CoreConfig(
    val needsClearTextHttp: Boolean,
    val enableDeveloperModeWhenDebuggable: Boolean,
    val firstPartyHostsWithHeaderTypes: Map<String, Any?>,
    val batchSize: BatchSize,
    val uploadFrequency: UploadFrequency,
    val proxy: Proxy?,
    val proxyAuth: Authenticator,
    val site: DatadogSite,
) {

    /**
     * A 31-multiplier fold over the fields in declaration order. Every input is a field that
     * equals compares, so equal objects still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = if (needsClearTextHttp) 1 else 0
        result = result * 31 + (if (enableDeveloperModeWhenDebuggable) 1 else 0)
        result = result * 31 + firstPartyHostsWithHeaderTypes.hashCode()
        result = result * 31 + batchSize.hashCode()
        result = result * 31 + uploadFrequency.hashCode()
        result = result * 31 + (proxy?.hashCode() ?: 0)
        result = result * 31 + proxyAuth.hashCode()
        // The encryption slot is always null and contributes 0
        result *= 31
        result = result * 31 + site.hashCode()
        return result
    }

    /**
     * Prints under the name Core and lists encryption=null between proxyAuth and site, in the same
     * position as the slot hashed above.
     */
    override fun toString(): String =
        "Core(needsClearTextHttp=$needsClearTextHttp, enableDeveloperModeWhenDebuggable=$enableDeveloperModeWhenDebuggable" +
            ", firstPartyHostsWithHeaderTypes=$firstPartyHostsWithHeaderTypes, batchSize=$batchSize, uploadFrequency=$uploadFrequency, proxy=" +
            "$proxy, proxyAuth=$proxyAuth, encryption=null, site=$site)"
}
