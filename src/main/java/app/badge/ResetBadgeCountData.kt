/*
 * Apollo mutation data that wraps the optional resetBadgeCount result.
 */
package app.badge

import com.apollographql.apollo3.api.Mutation

data class ResetBadgeCountData(val resetBadgeCount: ResetBadgeCount?) : Mutation.Data {
    override fun toString(): String = "Data(resetBadgeCount=$resetBadgeCount)"
}
