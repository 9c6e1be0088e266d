/*
 * Runs when a remote section icon has finished loading and gives the row's image view 7 dp of
 * padding on every side. onBindViewHolder resets this padding to zero before each bind, so the
 * inset applies only to downloaded icons.
 */
package app.forms.open

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.core.MultiTask
import app.core.coroutines.DimensionUtils
import app.imageload.ImageLoadListener
import app.imageload.source.ImageDataSource

internal class SectionIconLoadListener(
    val multiTask: MultiTask
) : ImageLoadListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        dataSource: ImageDataSource
    ) {
        val imageView = multiTask.secondary as AppCompatImageView
        val tertiary = DimensionUtils.dp(7)
        imageView.setPadding(tertiary, tertiary, tertiary, tertiary)
    }
}
