package app.core.mappers

import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Turns a settings object of an API response into a name → text map. Nested objects and arrays
 * are kept as their JSON text; JSON nulls are dropped.
 */
class ApiMapper @Inject constructor() {
    fun toSettingsMap(settings: JsonObject): Map<String, String> =
        settings.entrySet()
            .filter { !it.value.isJsonNull }
            .associate { (name, value) ->
                name to if (value.isJsonPrimitive) value.asString else value.toString()
            }
}
