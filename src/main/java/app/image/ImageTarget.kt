package app.image

import android.graphics.drawable.Drawable

/** A pending image load; running it starts the load. */
interface ImageRequest : Runnable

/** Where a loaded image goes: [onDrawable] receives it. */
abstract class ImageTargetBase {
    abstract fun onDrawable(drawable: Drawable)
}
