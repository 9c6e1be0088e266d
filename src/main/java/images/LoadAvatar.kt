package images

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * Shows a user's avatar, cropped to a circle. Without a picture the view shows [placeholder] on a
 * circle of [backgroundColor]; [name] is the avatar's content description.
 */
fun ImageView.loadAvatar(
    url: String?,
    name: String?,
    placeholder: Drawable?,
    @ColorRes backgroundColor: Int,
    @ColorRes textColor: Int
) {
    contentDescription = name
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, textColor))
        return
    }
    imageTintList = null
    Glide.with(this)
        .load(url)
        .circleCrop()
        .placeholder(placeholder)
        .into(this)
}
