package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import com.branelor.bralario.R

object NavigationUtils {
    /**
     * Opens the attachment viewer graph on the given attachments, starting at position.
     */
    @JvmStatic
    fun navigate(controller: NavController, attachments: List<Parcelable>, position: Int) {
        controller.navigateSafely(attachments, position)
    }
}

/**
 * Navigates to the attachment graph with the "attachments" and "position" arguments it reads; a
 * navigation the current destination cannot take (a repeated tap) is ignored.
 */
fun NavController.navigateSafely(attachments: List<Parcelable>, position: Int) {
    val args = Bundle()
    args.putParcelableArray("attachments", attachments.toTypedArray())
    args.putInt("position", position)
    try {
        navigate(R.id.attachment_graph, args)
    } catch (e: IllegalArgumentException) {
        // The action is unknown from the current destination.
    }
}
