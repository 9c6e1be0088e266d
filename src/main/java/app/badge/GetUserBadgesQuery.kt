/*
 * Apollo query that loads a user's badges for one client. Its variables are written in the order
 * that the document declares them, and GetUserBadgesDataAdapter reads the response back.
 */
package app.badge

import app.badge.adapter.GetUserBadgesDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetUserBadgesQuery(val user_id: String, val client_id: String) : Query<GetUserBadgesData> {
    override fun name(): String = "getUserBadgesQuery"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * Writes user_id and then client_id as JSON strings, matching the $user_id and $client_id
     * variables that document() declares as non-null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, user_id)
        writer.name("client_id")
        StringAdapter.toJson(writer, customScalarAdapters, client_id)
    }

    override fun document(): String =
        "query getUserBadgesQuery(\$user_id: String!, \$client_id: String!) { getUserBadges(user_id: \$user_id, client_id: \$client_id) { badges class_id client_id total_badges user_id } }"

    /**
     * Response parsing goes through GetUserBadgesDataAdapter, wrapped by obj() so that it reads
     * the data as an object.
     */
    override fun adapter(): Adapter<GetUserBadgesData> = GetUserBadgesDataAdapter.obj()

    /**
     * Apollo uses this value as the operation id.
     */
    override fun id(): String = "1532d95873b9465cb4266148bede2e70d970d080350a49000e4d772143d8cbba"
}
