package com.branelor.media.home.ui

import app.feed.Meta
import events.AnyFeatureUI
import feed.CombinedFeedItem
import menus.MenuItem

/**
 * The home dashboard: upcoming events, feed posts, dining menus, and the school's name and logo.
 */
data class SharedDashboard(
    val events: List<AnyFeatureUI>,
    val valsaLin: List<CombinedFeedItem>,
    val menu: List<MenuItem>,
    val meta: Meta
)
