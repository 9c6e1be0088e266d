/*
 * Success form of StreamState: a Stream together with its class name and an optional ward name,
 * printed as Success(...).
 */
package app.continuations.result

import streams.Stream

data class StreamResult(
    val stream: Stream,
    val className: String,
    val wardName: String?
) : StreamState() {
    override fun toString(): String =
        "Success(stream=$stream, className=$className, wardName=$wardName)"
}
