/*
 * Holds the gallery screen's views, which are looked up once by id when the binding is built from
 * an inflated or an existing root view. No layout variables exist, so each data-binding hook below
 * reports that there is nothing to bind. Use inflate or bind to get an instance.
 */
package gallerybinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.bralario.R

/**
 * The gallery screen (layout gallery_activity): a pager of images and a back button.
 */
class GalleryActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    /**
     * This is found at construction, so the root must contain view_pager.
     */
    @JvmField
    val viewPager: ViewPager2 = view.findViewById(R.id.view_pager)

    @JvmField
    val backButton: ImageButton = view.findViewById(R.id.back_button)

    init {
        // Tags the root view with this binding, as ViewDataBinding expects of each binding it
        // manages.
        setRootTag(view)
    }

    /**
     * There are no variables, so every variable id is rejected.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryActivityBinding =
            GalleryActivityBinding(inflater.inflate(R.layout.gallery_activity, parent, false).also {
                // The layout is inflated detached, using parent only for its layout params. When
                // attachToParent is true it is then added to parent. A null parent skips the add.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): GalleryActivityBinding = GalleryActivityBinding(view)
    }
}
