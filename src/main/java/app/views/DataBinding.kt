package app.views

import android.view.View
import android.widget.ImageView
import app.initials.InitialsDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Binding helpers of the assignment screens. */
object DataBinding {

    /** Shows the view when [visible], else removes it from the layout. */
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * Loads the avatar at [url] as a circle; without one, or when it fails, shows the initials of
     * [name]. [placeholder], [size] and [textColor] are used when given.
     */
    @JvmStatic
    fun setAvatar(
        imageView: ImageView,
        url: String?,
        name: String?,
        placeholder: Int?,
        size: Int?,
        textColor: Int?
    ) {
        val initials = name.orEmpty().split(' ').filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.take(1).uppercase() }
        val builder = InitialsDrawable.builder().apply {
            text = initials
            size?.let { this.size = it }
            textColor?.let { this.textColor = it }
            shape = android.graphics.drawable.shapes.OvalShape()
        }
        val fallback = InitialsDrawable(builder)
        val request = Glide.with(imageView).load(url).transform(CircleCrop()).error(fallback)
        (if (placeholder != null) request.placeholder(placeholder) else request.placeholder(fallback)).into(imageView)
    }
}
