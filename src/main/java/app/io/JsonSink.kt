package app.io

import okio.BufferedSink

/** The output of the JSON string writer, over an Okio sink. */
class JsonSink(private val sink: BufferedSink) {
    fun writeByte(byte: Int) {
        sink.writeByte(byte)
    }

    /** Writes the characters of [value] from [beginIndex] (inclusive) to [endIndex] (exclusive). */
    fun writeRange(beginIndex: Int, endIndex: Int, value: String) {
        sink.writeUtf8(value, beginIndex, endIndex)
    }

    fun writeUtf8(value: String) {
        sink.writeUtf8(value)
    }
}
