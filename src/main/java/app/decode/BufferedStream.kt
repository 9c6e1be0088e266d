package app.decode

import android.graphics.drawable.Drawable

typealias BufferedStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream

/** A decoded drawable; [kind] tells how it was decoded (2: an animated image). */
class DrawableHolder(val kind: Int, val drawable: Drawable)
