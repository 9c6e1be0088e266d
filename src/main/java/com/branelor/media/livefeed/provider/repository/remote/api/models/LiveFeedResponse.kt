/*
 * Gson model for one live-feed post as the server sends it, including the article fields shared
 * with combined feed sections.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so callers must handle absent values. Images come
 * two ways: galleryImages is a list of strings whose entries may themselves be null, and
 * liveFeedImages holds structured image objects with size and alt text.
 */
@Keep
data class LiveFeedResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    // A combined feed section's posts include its news articles: source "article", with the
    // article's title, content, cover image, link and gallery.
    @SerializedName("source") val source: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_text") val contentText: String? = null,
    @SerializedName("author_avatar") val authorAvatar: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("gallery_images") val galleryImages: List<String?>? = null,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImageResponse>? = null
)
