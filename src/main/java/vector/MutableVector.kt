/*
 * Names Compose's MutableVector with element type Any? for this package.
 */
package vector

typealias MutableVector = androidx.compose.runtime.collection.MutableVector<Any?>
