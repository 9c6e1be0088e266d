package photo

import android.graphics.Bitmap

/** A photo taken or cropped in the image editor, waiting to be saved. */
data class PhotoHolder(val bitmap: Bitmap)
