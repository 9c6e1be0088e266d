package app.livefeed

import app.flags3.FeatureFlagHolder

/**
 * Loads one page of the current live-feed section's posts, optionally for one user.
 */
interface SectionLoader {
    suspend fun loadLiveFeed(userId: Long?, page: Int, pageSize: Int): FeatureFlagHolder
}
