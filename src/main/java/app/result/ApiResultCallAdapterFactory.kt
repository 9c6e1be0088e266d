/*
 * Adapts Retrofit methods declared to return Call<ApiResult>. The caller receives a successful
 * Retrofit response that wraps ApiSuccess or ApiError. The get method picks the body type from the
 * map by the method's @GET path. ApiResultCall wraps the real call and converts its outcome in
 * both enqueue and execute, while its other Call methods pass straight through to the wrapped
 * call.
 */
package app.result

import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit service return [ApiResult]: a 2xx answer with a body becomes [ApiSuccess] of
 * the body, converted to the type that [bodyTypes] gives for the call's @GET path; an HTTP error
 * (its code) or a failed call (its exception) becomes [ApiError].
 */
class ApiResultCallAdapterFactory(private val bodyTypes: Map<String, Type>) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories; this one takes only
        // Call<ApiResult> methods whose @GET path is a key of bodyTypes.
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as java.lang.reflect.ParameterizedType)
        if (getRawType(callType) != ApiResult::class.java) return null
        val bodyType = annotations.filterIsInstance<retrofit2.http.GET>().firstOrNull()?.value
            ?.let { bodyTypes[it] } ?: return null
        return object : CallAdapter<Any, Call<ApiResult>> {
            /**
             * Retrofit converts the body to this type, so the map's entry decides what ApiSuccess
             * holds.
             */
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult> = ApiResultCall(call)
        }
    }

    private class ApiResultCall(private val delegate: Call<Any>) : Call<ApiResult> {
        override fun enqueue(callback: Callback<ApiResult>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val body = response.body()
                    // A non-2xx answer, or a 2xx answer with no body such as a 204, becomes
                    // ApiError holding the status code as an Int.
                    val result = if (response.isSuccessful && body != null) ApiSuccess(body) else ApiError(response.code())
                    callback.onResponse(this@ApiResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // A network failure is also delivered through onResponse, so this wrapper
                    // never calls the callback's onFailure.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiError(t)))
                }
            })
        }

        override fun execute(): Response<ApiResult> {
            val response = try {
                delegate.execute()
            } catch (e: java.io.IOException) {
                // Only an IOException is turned into ApiError here; any other exception from
                // execute reaches the caller.
                return Response.success(ApiError(e))
            }
            val body = response.body()
            return Response.success(if (response.isSuccessful && body != null) ApiSuccess(body) else ApiError(response.code()))
        }

        override fun clone(): Call<ApiResult> = ApiResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
