/*
 * Gives Tink's key data message the local name KeyRecord.
 */
package app.keys

typealias KeyRecord = com.google.crypto.tink.proto.KeyData
