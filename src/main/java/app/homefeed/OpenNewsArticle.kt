package app.homefeed

import com.branelor.media.news.ui.model.NewsUI

/**
 * Home screen action: open the details of a tapped news card.
 */
data class OpenNewsArticle(val news: NewsUI)
