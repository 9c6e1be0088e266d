/*
 * Rewrites requests whose URL text contains one of three host markers and passes all other
 * requests on unchanged. Placeholders are filled from schoolId and sectionId, and a token query
 * parameter is appended when token is set. A locale parameter is appended for a few path patterns.
 * The mutable fields are read on each intercept, so values set before a call apply to that
 * request.
 */
package net.quameren

import extensions.isNotNullOrEmpty
import kotlinx.coroutines.runBlocking
import app.feed.list.LocaleProvider
import app.feed.list.SuspendLocaleProvider
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Lms interceptor to replace [school_id] and [section_id] in request url with actual values
 * and add token as a query param if provided
 */
internal class UrlParamInterceptor(getCurrentLocale: SuspendLocaleProvider) :
    Interceptor {

    /**
     * Held as LocaleProvider, but the constructor only accepts a SuspendLocaleProvider, so the
     * later cast back holds.
     */
    private val localeProvider: LocaleProvider = getCurrentLocale

    /**
     * Empty by default, in which case replace simply removes the placeholder text from the URL.
     */
    var schoolId = ""
    var sectionId = ""
    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain: RealInterceptorChain = chain as RealInterceptorChain
        // A copy of the incoming request, replaced below only when the URL text changes.
        var originalRequest = realChain.request().newBuilder().build()
        val url: HttpUrl = originalRequest.url
        val urlString = url.toString()
        val schoolIdent =
            listOf("thrillshare", "edurooms", "appsync-api").firstOrNull {
                urlString.contains(it)
            }
        // Rewriting works on the whole URL string, so placeholders are replaced wherever they
        // appear, not only in the path.
        if (schoolIdent.isNotNullOrEmpty()) {
            var newUrl = urlString
            if (newUrl.contains("[school_id]"))
                newUrl = newUrl.replace("[school_id]", schoolId)
            if (newUrl.contains("[section_id]"))
                newUrl = newUrl.replace("[section_id]", sectionId)

            token?.let {
                // The separator is chosen from the original URL's query, which the placeholder
                // replacement leaves as it was.
                val queryIdent = if (url.querySize > 0) "&" else "?"
                newUrl = "$newUrl${queryIdent}token=${it}"
            }
            val addLocale = newUrl.let {
                it.contains("/api/v2/s/") ||
                it.contains("/documents") ||
                it.contains("home.json") ||
                        it.contains("/forms/")
            }

            // This checks the current text, which may already hold the token, so locale is joined
            // with & after it. Reading the locale blocks this network thread until the suspend
            // provider returns.
            if (addLocale) newUrl =
                "$newUrl${if ('?' in newUrl) "&" else "?"}locale=${
                    runBlocking(EmptyCoroutineContext) {
                        (localeProvider as SuspendLocaleProvider).getCurrentLocale().code
                    }
                }"
            // The request is rebuilt only when at least one rewrite changed the URL.
            if (!newUrl.contentEquals(urlString)) {
                originalRequest = originalRequest.newBuilder().url(newUrl).build()
            }
        }
        return realChain.proceed(originalRequest)
    }
}
