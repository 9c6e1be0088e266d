/*
 * Builds the navigation action that carries one NewsUI to the details destination. It packs the
 * NewsUI into a Bundle under the key newsArticle.
 */
package app.valsalin

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionValsaLinToNewsDetailsFragment(val newsArticle: NewsUI) :
    NavDirections {
    override val actionId: Int get() {
        return R.id.action_valsaLin_to_newsDetailsFragment
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // This check runs on each read of arguments. Parcelable wins when NewsUI implements both
        // interfaces, and Serializable is tried only otherwise.
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
            bundle.putParcelable("newsArticle", newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
            bundle.putSerializable("newsArticle", newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException("${NewsUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }
}
