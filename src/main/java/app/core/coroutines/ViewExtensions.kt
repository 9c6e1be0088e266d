/*
 * Thin extension helpers that pass most work on to DimensionUtils: dp conversion, snackbars,
 * avatars, theme colours and bitmap saving. The rest collect a flow along a lifecycle, open the
 * system create-document screen and build paged-list settings. The same call often appears under
 * several names.
 */
package app.core.coroutines

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagedList
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Pages of the paged lists: 20 items, no placeholders. */
private const val PAGE_SIZE = 20

val Int.dp: Int get() = DimensionUtils.dpToPx(this)

fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** Collects this flow while [owner] is started. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and starts it
        // again on each return, so a cold flow is collected afresh from its start; the launched
        // job ends when the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { block(it) }
        }
    }

/**
 * Every snackbar helper here calls DimensionUtils.showSnackbar; crossfade always passes true for
 * isError.
 */
fun View.showMessage(message: String, isError: Boolean) = DimensionUtils.showSnackbar(this, message, isError)

fun View.showSnackbar(@StringRes message: Int, isError: Boolean) = DimensionUtils.showSnackbar(this, message, isError)

/** Shows [message] over this view. */
fun View.crossfade(@StringRes message: Int) = DimensionUtils.showSnackbar(this, message, true)

fun View.setHighlight(message: String, isError: Boolean = false) = DimensionUtils.showSnackbar(this, message, isError)

fun View.setHighlight(@StringRes message: Int, isError: Boolean = false) =
    DimensionUtils.showSnackbar(this, message, isError)

fun NotificationManagerCompat.hasNotificationPermission(): Boolean = areNotificationsEnabled()

fun ImageView.loadAuthorAvatar(url: String?, name: String?) = DimensionUtils.loadAvatar(this, url, name)

fun Context.resolveAttribute(@AttrRes attr: Int): Int = DimensionUtils.resolveColor(this, attr)

fun resolveThemeAttrColor(context: Context, @AttrRes attr: Int): Int = DimensionUtils.resolveColor(context, attr)

/** The folder the screen keeps its local files in. */
fun Fragment.getStoragePath(): String = requireContext().filesDir.absolutePath

/** Writes this bitmap as [fileName] into [folder] and returns the file. */
fun Bitmap.saveBitmapToFile(fileName: String, folder: String): File = DimensionUtils.saveBitmap(this, fileName, folder)

/** Opens the system "save as" screen for a file named [fileName] of type [mimeType]. */
fun ActivityResultLauncher<Any>.launchCreateDocument(fileName: String, mimeType: String) {
    // CATEGORY_OPENABLE limits the screen to documents that can be opened as streams, and
    // EXTRA_TITLE is only a suggested name the user may change.
    launch(
        Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_TITLE, fileName),
    )
}

/**
 * With placeholders off, the list size equals the items loaded so far; the suppression covers the
 * deprecated PagedList API.
 */
@Suppress("DEPRECATION")
fun pagedListConfig(builder: PagedList.Config.Builder): PagedList.Config =
    builder.setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
