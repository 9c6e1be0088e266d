package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A news article as the list, the details sheet and the gallery show it. Serializable so that it
 * can travel as the "newsArticle" navigation argument.
 */
@Keep
data class NewsUI(
    val id: Long = 0,
    val title: String = "",
    val content: String = "",
    val contentText: String = "",
    val timeAgo: String = "",
    val author: String = "",
    val authorAvatar: String = "",
    val coverImage: String = "",
    val link: String = "",
    val galleryImages: List<String> = emptyList()
) : Serializable {
    /** The HTML body shown in the details web view. */
    val parsedContent: String
        get() = content

    /** The details sheet opens at full height when the article has a body for its web view. */
    val shouldOpenFullScreen: Boolean
        get() = parsedContent.isNotEmpty()
}
