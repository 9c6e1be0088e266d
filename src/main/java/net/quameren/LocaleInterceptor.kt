package net.quameren

import extensions.isNotNullOrEmpty
import kotlinx.coroutines.runBlocking
import app.feed.list.LocaleProvider
import app.feed.list.SuspendLocaleProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Lms interceptor that replaces [class_id] in rooms api urls with the cached class id and adds
 * the locale or the ward id to school api requests.
 */
class LocaleInterceptor(getCurrentLocale: SuspendLocaleProvider) :
    Interceptor {

    private val localeProvider: LocaleProvider = getCurrentLocale

    var cachedLocale: String? = null
    var wardId: String? = null

    /** The selected class's id, put in place of the `[class_id]` segment of rooms api urls. */
    var currentClassId: String?
        get() = cachedLocale
        set(value) {
            cachedLocale = value
        }

    /** Kotlin callers set the ward this way; the JVM name keeps clear of [wardId]'s setter. */
    @JvmName("assignWardId")
    fun setWardId(id: String?) {
        wardId = id
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
        val iChain: RealInterceptorChain = chain as RealInterceptorChain
        val originalRequest = iChain.request().newBuilder().build()

        var url: HttpUrl = originalRequest.url
        val urlString = url.toString()
        // The match runs on the whole URL string, query included, and takes the first hit.
        val schoolIdent =
            listOf("thrillshare", "edurooms", "appsync-api").firstOrNull {
                urlString.contains(it)
            }
        val isSchoolIdent = schoolIdent.isNotNullOrEmpty()

        // replace the [class_id] path segment in url with cashed class id
        if (url.host.contains("rooms-api.") || url.host.contains("lms-")) {
            // With no cached value the URL is left as it is.
            cachedLocale?.let { cachedClassId ->
                val classUrlBuilder = url.newBuilder()
                if (url.pathSegments.contains("[class_id]")) {
                    // indexOf replaces only the first [class_id] segment.
                    classUrlBuilder.setPathSegment(url.pathSegments.indexOf("[class_id]"), cachedClassId)
                }
                url = classUrlBuilder.build()
            }
        }

        // a missing locale is added to GET requests; otherwise the ward id goes into the query
        val urlBuilder = url.newBuilder()
        // Locale and the ward id query parameter are exclusive. The ward id goes into the query
        // only when no locale is added.
        val isLocaleMissing = !url.pathSegments.contains("query") && isSchoolIdent &&
                originalRequest.method == "GET" && url.queryParameter("locale").isNullOrEmpty()
        if (isLocaleMissing) {
            urlBuilder.addQueryParameter(
                "locale",
                runBlocking(EmptyCoroutineContext) {
                    (localeProvider as SuspendLocaleProvider).getCurrentLocale().code
                }
            )
        } else {
            val ward = if (isSchoolIdent) wardId else null
            if (ward != null) {
                // "Lms-Ward-Id" becomes the query name "lms_ward_id".
                urlBuilder.addQueryParameter(WARD_ID_HEADER.replace("-", "_").lowercase(Locale.getDefault()), ward)
            }
        }
        url = urlBuilder.build()

        val requestBuilder = originalRequest.newBuilder()
        // An existing ward id header is never overwritten.
        if (!url.pathSegments.contains("query") && isSchoolIdent && originalRequest.header(WARD_ID_HEADER) == null) {
            wardId?.let { requestBuilder.header(WARD_ID_HEADER, it) }
        }
        requestBuilder.url(url)

        return iChain.proceed(requestBuilder.build())
    }

    companion object{
        const val WARD_ID_HEADER = "Lms-Ward-Id"
    }
}
