/*
 * Pairs a MIME type with a file extension; equality compares both values.
 */
package app.download

data class MimeType(val mime: String, val extension: String)
