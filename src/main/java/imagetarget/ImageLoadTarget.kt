package imagetarget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that hands each loaded bitmap to [setResource] (kind 0: bitmaps); a failed or
 * cleared load shows the error or placeholder drawable in the view.
 */
abstract class ImageLoadTarget(view: ImageView, protected val kind: Int) :
    CustomViewTarget<ImageView, Bitmap>(view) {

    /** Shows a loaded resource; kind 0 passes bitmaps to [setBitmap]. */
    abstract fun setResource(resource: Any?)

    open fun setBitmap(resource: Bitmap?) {
        getView().setImageBitmap(resource)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        setResource(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        getView().setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        getView().setImageDrawable(placeholder)
    }
}
