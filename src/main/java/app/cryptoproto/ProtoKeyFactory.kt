/*
 * Short name for Tink's key factory type, fixed to MessageLite protos.
 */
package app.cryptoproto

import com.google.crypto.tink.shaded.protobuf.MessageLite

typealias ProtoKeyFactory = com.google.crypto.tink.internal.KeyTypeManager.KeyFactory<MessageLite, MessageLite>
