/*
 * Apollo query data that wraps the optional getUserBadges result.
 */
package app.badge

import com.apollographql.apollo3.api.Query

data class GetUserBadgesData(val getUserBadges: GetUserBadges?) : Query.Data {
    override fun toString(): String = "Data(getUserBadges=$getUserBadges)"
}
