package app.imageloading

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * Shows a user's avatar from [url], cropped to a circle. Until it loads, and when there is no
 * URL, a circle of [placeholderBackground] stands in; [name] becomes the content description.
 * [error] is an optional drawable resource id shown when the load fails.
 */
fun ImageView.loadAvatar(
    url: String?,
    name: String?,
    error: Int?,
    @ColorRes placeholderBackground: Int,
    @Suppress("UNUSED_PARAMETER") @ColorRes placeholderFont: Int
) {
    contentDescription = name
    val placeholder = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, placeholderBackground))
    }
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
        return
    }
    val request = Glide.with(this).load(url).circleCrop().placeholder(placeholder)
    (if (error != null) request.error(error) else request.error(placeholder)).into(this)
}
