/*
 * Describes navigation from the news list to the details screen, carrying one NewsUI article under
 * the argument key newsArticle.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import java.io.Serializable

data class NewsToNewsDetailsAction(val newsArticle: NewsUI) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_newsFragment_to_newsDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the NewsUI class at runtime; if it implemented both interfaces,
            // Parcelable would win.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                // This is thrown every time arguments is read if NewsUI implements neither
                // interface.
                throw UnsupportedOperationException(
                    NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Replaces the data-class default so the text names the navigation action instead of this
     * class.
     */
    override fun toString(): String =
        "ActionNewsFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
}
