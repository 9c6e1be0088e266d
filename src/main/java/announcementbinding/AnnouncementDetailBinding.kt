/*
 * Holds the views of the announcement detail layout, each looked up once by id from the root when
 * the binding is built, plus the view model that the layout's expressions read.
 */
package announcementbinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout announcement_detail_fragment: the toolbar, the loader, the content (title,
 * ward, HTML text, "translated by" label) and the attachments list.
 */
abstract class AnnouncementDetailBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Every field is found by id at construction, so a root lacking one of these ids fails the
     * Kotlin null check when the binding is built.
     */
    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val streamLoader: View = root.findViewById(R.id.stream_loader)

    @JvmField
    val contentLayout: View = root.findViewById(R.id.content_layout)

    @JvmField
    val title: TextView = root.findViewById(R.id.tv_announcement_title)

    @JvmField
    val wardText: TextView = root.findViewById(R.id.tv_announcement_ward)

    @JvmField
    val content: TextView = root.findViewById(R.id.tv_announcement_content)

    @JvmField
    val translatedBy: View = root.findViewById(R.id.translated_by)

    @JvmField
    val list: RecyclerView = root.findViewById(R.id.rv_announcement_attachments)

    var viewModel: AnnouncementDetailViewModel? = null
        set(value) {
            field = value
            // Invalidating all bindings makes the next binding pass re-evaluate every expression
            // against the new model; null is accepted and cleared the same way.
            invalidateAll()
        }
}
