/*
 * Plain nested models for the home dashboard response with no serialization annotations, so
 * property names must match the JSON keys exactly; every property is nullable with a null default,
 * so a missing key or block leaves null.
 */
package com.branelor.media.home.provider.api.models

import androidx.annotation.Keep

/**
 * The home dashboard of a school: its upcoming events, the combined feed, the dining menus, and
 * the school's name and logo. Field names are the JSON names the mapper reads.
 */
@Keep
data class HomeSectionResponse(
    val home: HomeSection? = null,
    val meta: HomeMeta? = null,
)

/**
 * The three lists of the dashboard; a null list means the key was absent, which is distinct from
 * an empty list.
 */
@Keep
data class HomeSection(
    val events: List<HomeEvent>? = null,
    val valsaLin: List<HomeFeedItem>? = null,
    val menus: List<HomeMenu>? = null,
)

/**
 * Coordinates arrive as strings, and start and end as preformatted text.
 */
@Keep
data class HomeEvent(
    val id: String? = null,
    val title: String? = null,
    val venue: String? = null,
    val description: String? = null,
    val all_day: Boolean? = null,
    val formatted_start: String? = null,
    val formatted_end: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val custom_section_id: String? = null,
)

/**
 * gallery_images allows null entries inside the list itself.
 */
@Keep
data class HomeFeedItem(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val content_text: String? = null,
    val status: String? = null,
    val time_ago: String? = null,
    val author: String? = null,
    val author_avatar: String? = null,
    val cover_image: String? = null,
    val link: String? = null,
    val source: String? = null,
    val live_feed_images: List<HomeFeedImage>? = null,
    val gallery_images: List<String?>? = null,
    val image_large: String? = null,
)

/**
 * Height and width are text, not numbers.
 */
@Keep
data class HomeFeedImage(
    val id: String? = null,
    val url: String? = null,
    val altText: String? = null,
    val height: String? = null,
    val width: String? = null,
)

@Keep
data class HomeMenu(
    val id: String? = null,
    val name: String? = null,
    val breakfast: String? = null,
    val lunch: String? = null,
    val dinner: String? = null,
    val date: String? = null,
)

@Keep
data class HomeMeta(
    val schoolName: String? = null,
    val logoUrl: String? = null,
)
