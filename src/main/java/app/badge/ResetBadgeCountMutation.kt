/*
 * Describes the resetBadgeCount GraphQL mutation for an Apollo client. The four constructor
 * strings become the operation's required variables, and serializeVariables writes them into the
 * request. adapter() supplies the parser that turns the response into Data. equals, hashCode and
 * toString all use the same four values, so two instances built from equal strings compare equal.
 */
package app.badge

import app.badge.adapter.ResetBadgeCountSelections
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class ResetBadgeCountMutation(
    val user_id: String,
    val client_id: String,
    val class_id: String,
    val badge_type: String
): Mutation<ResetBadgeCountMutation.Data> {

    /**
     * Fixed operation identifier, returned unchanged.
     */
    override fun id(): String = "2b4ebaa3c67543a99ec11d18d1bc98f4866b4f4bb621198218f3b6d47830d507"

    /**
     * ${'$'} is how Kotlin writes a literal dollar sign, so each variable appears as $user_id and
     * so on in the sent text. The five fields selected here match the five properties of
     * ResetBadgeCount.
     */
    override fun document(): String = "mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) { resetBadgeCount(input: { user_id: ${'$'}user_id client_id: ${'$'}client_id class_id: ${'$'}class_id badge_type: ${'$'}badge_type } ) { badge_type badges class_id client_id user_id } }"

    override fun name(): String = "resetBadgeCount"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * Writes only name/value pairs, so the caller must already have opened the enclosing JSON
     * object. Every value goes through StringAdapter, matching the String! types declared in the
     * document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, user_id)
        writer.name("client_id")
        StringAdapter.toJson(writer, customScalarAdapters, client_id)
        writer.name("class_id")
        StringAdapter.toJson(writer, customScalarAdapters, class_id)
        writer.name("badge_type")
        StringAdapter.toJson(writer, customScalarAdapters, badge_type)
    }

    override fun adapter(): Adapter<Data> {
        return ResetBadgeCountSelections.obj()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetBadgeCountMutation) {
            return false
        } else {
            val other_ = other
            if (user_id != other_.user_id) return false
            if (client_id != other_.client_id) return false
            if (class_id != other_.class_id) return false
            if (badge_type != other_.badge_type) return false
        }

        return true
    }

    /**
     * Combines the hashes in the order that equals compares the fields. With field hashes a, b, c
     * and d, the result is ((a*31+b)*31+c)*31+d, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var _hash = user_id.hashCode()
        _hash = _hash * 31 + client_id.hashCode()
        _hash = _hash * 31 + class_id.hashCode()
        _hash = _hash * 31 + badge_type.hashCode()
        return _hash
    }

    override fun toString():String {
        return "ResetBadgeCountMutation(user_id=$user_id, client_id=$client_id, class_id=$class_id, badge_type=$badge_type)"
    }

    /**
     * In the result, badges is the only Int; the other four properties are the strings the
     * document selects.
     */
    data class Data(val resetBadgeCount : ResetBadgeCount) : Mutation.Data
    {
        data class ResetBadgeCount(
        val badge_type: String,
        val badges: Int,
        val class_id: String,
        val client_id: String,
        val user_id: String){
        }
    }
}
