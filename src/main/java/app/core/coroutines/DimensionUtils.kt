package app.core.coroutines

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Unit conversions, date texts and small view helpers shared by the screens. */
object DimensionUtils {

    private val INPUT_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
    )

    /** Pixels for [value] density-independent pixels. */
    @JvmStatic
    fun dp(value: Int): Int = dpToPx(value)

    @JvmStatic
    fun dpToPx(value: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            Resources.getSystem().displayMetrics,
        ).toInt()

    @JvmStatic
    fun toPx(value: Int): Int = dpToPx(value)

    /** Reads [date] in one of the server's date formats, or [pattern] when given. */
    @JvmStatic
    fun parseDate(date: String?, pattern: String? = null): Date? {
        if (date.isNullOrBlank()) return null
        val patterns = if (pattern != null) listOf(pattern) + INPUT_PATTERNS else INPUT_PATTERNS
        for (candidate in patterns) {
            try {
                return SimpleDateFormat(candidate, Locale.US).parse(date) ?: continue
            } catch (_: ParseException) {
            } catch (_: IllegalArgumentException) {
            }
        }
        return null
    }

    /** "Jan 5, 2024" (or "Jan 5" without the year); empty for a missing or unreadable date. */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: String?, withYear: Boolean = true): String {
        val parsed = parseDate(date) ?: return ""
        return SimpleDateFormat(if (withYear) "MMM d, yyyy" else "MMM d", Locale.getDefault()).format(parsed)
    }

    /** "Jan 5, 2024" written in [locale]; empty for a missing or unreadable date. */
    @JvmStatic
    fun formatDate(date: String?, locale: Locale): String {
        val parsed = parseDate(date) ?: return ""
        return SimpleDateFormat("MMM d, yyyy", locale).format(parsed)
    }

    /** The date of [date] as formatDate(String) writes it; empty for none. */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Calendar?, withYear: Boolean = true): String =
        date?.let { SimpleDateFormat(if (withYear) "MMM d, yyyy" else "MMM d", Locale.getDefault()).format(it.time) }.orEmpty()

    /** The time of [date] as formatTime(String) writes it; empty for none. */
    @JvmStatic
    @JvmOverloads
    fun formatTime(date: Calendar?, is24Hour: Boolean = false): String =
        date?.let { SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault()).format(it.time) }.orEmpty()

    /** "3:05 PM", or "15:05" when [is24Hour]; [pattern] is the input's format. */
    @JvmStatic
    @JvmOverloads
    fun formatTime(date: String?, pattern: String? = null, is24Hour: Boolean = false): String {
        val parsed = parseDate(date, pattern) ?: return ""
        return SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", Locale.getDefault()).format(parsed)
    }

    /** "Today", "Tomorrow", "Yesterday" or the date; "Unknown" when the date cannot be read. */
    @JvmStatic
    fun getDateLabel(date: String?): String {
        val parsed = parseDate(date) ?: return "Unknown"
        val day = Calendar.getInstance().apply { time = parsed }
        val today = Calendar.getInstance()
        fun sameDay(offset: Int): Boolean {
            val other = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, offset) }
            return other.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                other.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        }
        return when {
            sameDay(0) -> "Today"
            sameDay(1) -> "Tomorrow"
            sameDay(-1) -> "Yesterday"
            else -> formatDate(date)
        }
    }

    @JvmStatic
    fun showMessage(view: View, @StringRes message: Int, isError: Boolean) =
        showSnackbar(view, view.context.getString(message), isError)

    /** A snackbar of the text [message] that may take up to [maxLines] lines. */
    @JvmStatic
    fun showMessage(view: View, message: String, isError: Boolean, maxLines: Int) {
        val snackbar = makeSnackbar(view, message, isError)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        snackbar.show()
    }

    /** A snackbar of [message] whose text may take up to [maxLines] lines. */
    @JvmStatic
    fun showMessageRes(view: View, @StringRes message: Int, isError: Boolean, maxLines: Int) {
        val snackbar = makeSnackbar(view, view.context.getString(message), isError)
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        snackbar.show()
    }

    @JvmStatic
    fun updateView(view: View, @StringRes message: Int, isError: Boolean, maxLines: Int) =
        showMessageRes(view, message, isError, maxLines)

    @JvmStatic
    fun showSnackbar(view: View, @StringRes message: Int, isError: Boolean) =
        showSnackbar(view, view.context.getString(message), isError)

    @JvmStatic
    fun showSnackbar(view: View, message: String, isError: Boolean) = makeSnackbar(view, message, isError).show()

    private fun makeSnackbar(view: View, message: String, isError: Boolean): Snackbar {
        val snackbar = Snackbar.make(view, message, if (isError) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
        if (isError) {
            snackbar.setBackgroundTint(resolveColor(view.context, androidx.appcompat.R.attr.colorError))
        }
        return snackbar
    }

    @JvmStatic
    fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()

    /** Writes [bitmap] as [fileName] into [directory] (PNG for .png names, JPEG otherwise). */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, fileName: String, directory: String?): File {
        val file = File(directory, fileName)
        file.parentFile?.mkdirs()
        val format = if (fileName.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        return file
    }

    /** A name without the characters file systems refuse. */
    @JvmStatic
    fun normalizeFileName(name: String?): String =
        name.orEmpty().trim().replace(Regex("[\\\\/:*?\"<>|]"), "_")

    @JvmStatic
    fun toFileName(name: String?): String = normalizeFileName(name)

    /** A link with a scheme; empty for an empty link. */
    @JvmStatic
    fun normalizeLink(link: String?): String {
        val trimmed = link.orEmpty().trim()
        if (trimmed.isEmpty()) return ""
        return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "https://$trimmed"
    }

    /** Loads the round avatar at [url]; without one the view shows nothing and describes [name]. */
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, name: String?) {
        view.contentDescription = name
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
            return
        }
        Glide.with(view).load(url).transform(CircleCrop()).into(view)
    }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    /** Asks to confirm; [onConfirm] runs when the positive button is pressed. */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        onConfirm: DialogInterface.OnClickListener,
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
