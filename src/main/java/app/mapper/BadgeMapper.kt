package app.mapper

import badge.Badge
import badge.ClassworkType
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/**
 * Reads badge counts from the badges GraphQL API and builds its AppSync realtime subscription.
 * A badge is the JSON object {"class_id": String, "badge_type": one of ClassworkType, "count": Int};
 * getUserBadges returns a list of them (AWSJSON, as text or parsed), and each subscription update
 * carries one under data.onBadgeUpdate.
 */
class BadgeMapper {
    private val gson = Gson()

    /** The badges of the user; entries with an unknown type or no class are skipped. */
    fun mapBadges(badges: Any?): List<Badge> {
        val json: JsonElement = when (badges) {
            null -> return emptyList()
            // Already mapped badges (the manager's list) are kept as they are.
            is List<*> -> if (badges.all { it is Badge }) return badges.filterIsInstance<Badge>() else gson.toJsonTree(badges)
            is String -> JsonParser.parseString(badges)
            else -> gson.toJsonTree(badges)
        }
        if (!json.isJsonArray) return emptyList()
        return json.asJsonArray.mapNotNull { if (it.isJsonObject) toBadge(it.asJsonObject) else null }
    }

    /** The badge of one subscription update's payload, or null when it holds none. */
    fun mapBadge(payload: String): Badge? {
        val root = JsonParser.parseString(payload)
        if (!root.isJsonObject) return null
        val data = root.asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val update = data.get(SUBSCRIPTION_FIELD)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return toBadge(update)
    }

    /**
     * The AppSync "start" message of the badge subscription for the user, authorised with the
     * user's token for the API host.
     */
    fun subscriptionMessage(clientUrn: String, userId: String, token: String?, host: String, subscriptionId: UUID): String {
        val variables = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("client_id", clientUrn)
        }
        val data = JsonObject().apply {
            addProperty("query", SUBSCRIPTION_QUERY)
            add("variables", variables)
        }
        val authorization = JsonObject().apply {
            addProperty("Authorization", token.orEmpty())
            addProperty("host", host)
        }
        val payload = JsonObject().apply {
            addProperty("data", gson.toJson(data))
            add("extensions", JsonObject().apply { add("authorization", authorization) })
        }
        val message = JsonObject().apply {
            addProperty("id", subscriptionId.toString())
            addProperty("type", "start")
            add("payload", payload)
        }
        return gson.toJson(message)
    }

    private fun toBadge(json: JsonObject): Badge? {
        val classId = json.get("class_id")?.takeIf { !it.isJsonNull }?.asString ?: return null
        val typeName = json.get("badge_type")?.takeIf { !it.isJsonNull }?.asString ?: return null
        val type = ClassworkType.values().firstOrNull { it.name == typeName } ?: return null
        val count = json.get("count")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        return Badge(count, classId, type)
    }

    private companion object {
        const val SUBSCRIPTION_FIELD = "onBadgeUpdate"
        const val SUBSCRIPTION_QUERY =
            "subscription onBadgeUpdate(\$user_id: String!, \$client_id: String!) { onBadgeUpdate(user_id: \$user_id, client_id: \$client_id) { class_id badge_type count } }"
    }
}
