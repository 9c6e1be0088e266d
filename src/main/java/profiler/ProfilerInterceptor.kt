package profiler

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs how long each request took, with its method, URL and response code. */
class ProfilerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Timber.d("%s %s -> %d (%d ms)", request.method, request.url, response.code, tookMs)
        return response
    }
}
