/*
 * Local name for Jackson's serializer that resolves its dependencies once built.
 */
package serializationsupport

typealias ResolvableSerializer = com.fasterxml.jackson.databind.ser.ResolvableSerializer
