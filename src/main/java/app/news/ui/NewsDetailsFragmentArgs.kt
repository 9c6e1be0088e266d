/*
 * Rebuilds the news-details navigation arguments from a Bundle through three checks.
 * ArgUtils.containsArgument must accept the bundle, NewsUI must be storable in a Bundle, and the
 * stored article must not be null. Each failed check throws before any object is built.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.navigation.ArgUtils
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsFragmentArgs(val newsArticle: NewsUI) : NavArgs {
  override fun toString(): String = "NewsDetailsDialogFragmentArgs(newsArticle=$newsArticle)"

  @Suppress("DEPRECATION")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      if (!ArgUtils.containsArgument(bundle, "bundle", NewsDetailsFragmentArgs::class.java, "newsArticle")) {
        throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
      }
      // NewsUI must be Parcelable or Serializable, otherwise it could not have been put in the
      // Bundle.
      if (!Parcelable::class.java.isAssignableFrom(NewsUI::class.java) &&
        !Serializable::class.java.isAssignableFrom(NewsUI::class.java)
      ) {
        throw UnsupportedOperationException(
          NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // A key that is present but mapped to null reaches the elvis branch.
      val newsArticle = bundle.get("newsArticle") as NewsUI?
        ?: throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
      return NewsDetailsFragmentArgs(newsArticle)
    }
  }
}
