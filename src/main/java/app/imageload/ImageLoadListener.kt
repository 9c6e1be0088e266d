package app.imageload

import app.imageload.source.ImageDataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener that only needs to hear about a loaded image; failures go on to the
 * request's error handling, and a loaded image is still set on its target.
 */
interface ImageLoadListener<R : Any> : RequestListener<R> {

    fun onResourceReady(resource: R, model: Any, dataSource: ImageDataSource)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: R, model: Any, target: Target<R>?, dataSource: ImageDataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource, model, dataSource)
        return false
    }
}
