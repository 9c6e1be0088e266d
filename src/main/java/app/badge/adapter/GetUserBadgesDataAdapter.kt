/*
 * Converts the getUserBadges response between JSON and GetUserBadgesData with its nested
 * GetUserBadges. The outer adapter handles only the getUserBadges key. It passes the nested value
 * to GetUserBadgesAdapter through obj(), which opens and closes that JSON object, and through
 * nullable(), which lets the whole entry be JSON null. The outer adapter never opens or closes an
 * object itself, so the caller must have the reader or writer inside the data object already.
 */
package app.badge.adapter

import app.badge.GetUserBadges
import app.badge.GetUserBadgesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads and writes the data of getUserBadgesQuery, as Apollo's generated response adapter does. */
object GetUserBadgesDataAdapter : Adapter<GetUserBadgesData> {
    private val RESPONSE_NAMES = listOf("getUserBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserBadgesData {
        var getUserBadges: GetUserBadges? = null
        // The loop stops on any selectName result other than 0. A missing getUserBadges key leaves
        // the value null instead of failing, and a repeated key keeps the last value read.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getUserBadges = GetUserBadgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetUserBadgesData(getUserBadges)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserBadgesData) {
        writer.name("getUserBadges")
        GetUserBadgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getUserBadges)
    }

    /** One user's badges in one class. */
    object GetUserBadgesAdapter : Adapter<GetUserBadges> {
        /**
         * The position of each name is the branch number it matches below, for example
         * "total_badges" is 3. Reordering this list without the branches would put values into the
         * wrong fields.
         */
        private val RESPONSE_NAMES = listOf("badges", "class_id", "client_id", "total_badges", "user_id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserBadges {
            var badges: Any? = null
            var classId: String? = null
            var clientId: String? = null
            var totalBadges: Int? = null
            var userId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableAnyAdapter keeps whatever JSON value arrives, whether an object, a
                    // list or a scalar, as an untyped value and not as a typed class.
                    0 -> badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> classId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> clientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> totalBadges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only client_id and user_id are required. If either key never arrived, checkNotNull
            // throws IllegalStateException with the field name as its message, so a body with only
            // user_id fails with "client_id". The other three fields may stay null.
            return GetUserBadges(
                badges = badges,
                class_id = classId,
                client_id = checkNotNull(clientId) { "client_id" },
                total_badges = totalBadges,
                user_id = checkNotNull(userId) { "user_id" },
            )
        }

        /**
         * Writes all five keys in a fixed order. Null nullable fields come out as JSON null rather
         * than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserBadges) {
            writer.name("badges")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
            writer.name("class_id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.class_id)
            writer.name("client_id")
            StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
            writer.name("total_badges")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total_badges)
            writer.name("user_id")
            StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
        }
    }
}
