/*
 * Shorter names for the Jackson databind types the serialization code uses.
 */
package serialization

typealias ValueType = com.fasterxml.jackson.databind.JavaType

typealias ValueSerializer = com.fasterxml.jackson.databind.JsonSerializer<Any>

typealias SerializerProvider = com.fasterxml.jackson.databind.SerializerProvider
