/*
 * Holds a resource event's user. fromJsonObject reads the three named fields and puts every
 * remaining key, with its JsonElement value unconverted, in additionalProperties.
 */
package rum

import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * The user of a resource event, with any extra attributes.
 */
data class ResourceUser(
    val id: String?,
    val name: String?,
    val email: String?,
    val additionalProperties: Map<String, Any?>
) {
    companion object {
        /**
         * The keys left out of additionalProperties because they have named fields.
         */
        private val RESERVED = setOf("id", "name", "email")

        @JvmStatic
        fun fromJsonObject(jsonObject: JsonObject): ResourceUser = try {
            // Any of id, name or email may be missing; each then stays null instead of failing.
            ResourceUser(
                jsonObject.get("id")?.asString,
                jsonObject.get("name")?.asString,
                jsonObject.get("email")?.asString,
                jsonObject.entrySet().filter { it.key !in RESERVED }.associate { it.key to it.value }
            )
        } catch (e: IllegalStateException) {
            // Callers see only JsonParseException, with a message naming the type Usr, for these
            // three failures; other exception types propagate as they are.
            throw JsonParseException("Unable to parse json into type Usr", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Usr", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Usr", e)
        }
    }
}
