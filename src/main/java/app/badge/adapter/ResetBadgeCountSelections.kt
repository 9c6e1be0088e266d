/*
 * Converts the resetBadgeCount mutation result between JSON and ResetBadgeCountMutation.Data with
 * its nested ResetBadgeCount. The outer adapter reads or writes the single resetBadgeCount key and
 * passes the nested object to ResetBadgeCountAdapter through obj(), which opens and closes that
 * object. Unlike the badges query adapter, nothing here may be absent. The nested entry has no
 * nullable() wrapper, and each of the five inner fields is checked for presence before the object
 * is built.
 */
package app.badge.adapter

import app.badge.ResetBadgeCountMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Reads and writes the data of the resetBadgeCount mutation, as Apollo's generated adapter does. */
object ResetBadgeCountSelections : Adapter<ResetBadgeCountMutation.Data> {
    private val RESPONSE_NAMES = listOf("resetBadgeCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetBadgeCountMutation.Data {
        var resetBadgeCount: ResetBadgeCountMutation.Data.ResetBadgeCount? = null
        // The loop ends on any selectName result other than 0. If the key was never seen,
        // checkNotNull below throws IllegalStateException("resetBadgeCount").
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> resetBadgeCount = ResetBadgeCountAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ResetBadgeCountMutation.Data(checkNotNull(resetBadgeCount) { "resetBadgeCount" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetBadgeCountMutation.Data) {
        writer.name("resetBadgeCount")
        ResetBadgeCountAdapter.obj().toJson(writer, customScalarAdapters, value.resetBadgeCount)
    }

    object ResetBadgeCountAdapter : Adapter<ResetBadgeCountMutation.Data.ResetBadgeCount> {
        /**
         * The position of each name is the branch number below, for example "class_id" is 2.
         */
        private val RESPONSE_NAMES = listOf("badge_type", "badges", "class_id", "client_id", "user_id")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ResetBadgeCountMutation.Data.ResetBadgeCount {
            var badgeType: String? = null
            var badges: Int? = null
            var classId: String? = null
            var clientId: String? = null
            var userId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> badgeType = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Here badges is an Int read with IntAdapter, whereas the badges field of the
                    // query adapter is an untyped value.
                    1 -> badges = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> classId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> clientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The named arguments are checked in order, so the first missing key is the one
            // reported. A body lacking both badge_type and user_id throws
            // IllegalStateException("badge_type").
            return ResetBadgeCountMutation.Data.ResetBadgeCount(
                badge_type = checkNotNull(badgeType) { "badge_type" },
                badges = checkNotNull(badges) { "badges" },
                class_id = checkNotNull(classId) { "class_id" },
                client_id = checkNotNull(clientId) { "client_id" },
                user_id = checkNotNull(userId) { "user_id" },
            )
        }

        /**
         * Writes the five keys in the same order as RESPONSE_NAMES. All the values are non-null
         * types, so each key gets a real value.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ResetBadgeCountMutation.Data.ResetBadgeCount
        ) {
            writer.name("badge_type")
            StringAdapter.toJson(writer, customScalarAdapters, value.badge_type)
            writer.name("badges")
            IntAdapter.toJson(writer, customScalarAdapters, value.badges)
            writer.name("class_id")
            StringAdapter.toJson(writer, customScalarAdapters, value.class_id)
            writer.name("client_id")
            StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
            writer.name("user_id")
            StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
        }
    }
}
