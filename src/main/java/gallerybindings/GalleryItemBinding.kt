/*
 * Holds one gallery page's zoomable image view, which is found by id when the binding is built.
 * The layout has no variables, so the data-binding hooks never bind or report changes. Obtain
 * instances through inflate or bind.
 */
package gallerybindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.jsibbold.zoomage.ZoomageView

/**
 * One page of the gallery: a zoomable image (layout gallery_item). Nothing is data-bound; the
 * adapter loads the image itself.
 */
class GalleryItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val galleryImage: ZoomageView = view.findViewById(R.id.gallery_image)

    init {
        // Stores this binding as the root view's tag, as ViewDataBinding requires.
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryItemBinding =
            GalleryItemBinding(inflater.inflate(R.layout.gallery_item, parent, false).also {
                // The view is inflated unattached, and is added to parent only on request. A null
                // parent means it is never added.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): GalleryItemBinding = GalleryItemBinding(view)
    }
}
