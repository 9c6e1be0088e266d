/*
 * A navigation direction from the form details screen to the web view, carrying a url and an
 * optional title. FormClickListener builds it from the view model's privacy policy url and title.
 */
package forms.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

class FormToWebViewAction(
    val url: String,
    val title: String?,
) : NavDirections {
    override val actionId: Int get() = R.id.action_formV2DetailsFragment_to_webViewFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        // title can be null, and putString stores the null, so the receiving screen must accept a
        // missing title.
        result.putString("title", this.title)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FormToWebViewAction

        if (url != other.url) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // title is nullable, and Kotlin's hashCode on a nullable value gives 0 for null. So two
        // directions with the same url and a null title hash the same.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionFormV2DetailsFragmentToWebViewFragment(url=$url, title=$title)"
    }
}
