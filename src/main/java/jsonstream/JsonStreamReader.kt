/*
 * Lets this package refer to Gson's streaming JSON reader.
 */
package jsonstream

typealias JsonStreamReader = com.google.gson.stream.JsonReader
