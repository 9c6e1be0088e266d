/*
 * Lets this package name OkHttpClient as HttpClient; both are one type.
 */
package app.net

typealias HttpClient = okhttp3.OkHttpClient
