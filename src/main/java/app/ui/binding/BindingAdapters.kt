package app.ui.binding

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** The school rows' helpers: the round avatar and the bold name of the current school. */
object BindingAdapters {
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?) {
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(url).transform(CircleCrop()).into(view)
        }
    }

    @JvmStatic
    fun setSelectedState(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
