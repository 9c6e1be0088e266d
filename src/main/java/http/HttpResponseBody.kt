/*
 * Lets this package name OkHttp's response body class directly.
 */
package http

typealias HttpResponseBody = okhttp3.ResponseBody
