/*
 * Binds paged FormRequest items to section menu rows. onCreateViewHolder inflates a row and throws
 * if its icon or name view is absent. onBindViewHolder compares each item with the current section
 * and chooses the icon and background from that. It fetches the current section by blocking on the
 * view model's use case for every row it binds. Remote icons load through Glide with a listener
 * that adds padding once the image is ready.
 */
package app.forms.open

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiTask
import androidx.core.content.ContextCompat as ColorCompat
import app.core.coroutines.DimensionUtils
import androidx.paging.PagingDataAdapter
import app.velvorio.VelvoRioFeature
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import app.ui.attributes.FormRequest
import app.views.ViewIds
import com.branelor.app.main.menu.sections.SectionsMenuViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

public class SectionsMenuAdapter(
    public val viewModel: SectionsMenuViewModel
) : PagingDataAdapter<FormRequest, SectionViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SectionViewHolder {
        // Passing parent with attachToRoot false resolves the row's layout params, and
        // RecyclerView then attaches the view itself.
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sections_menu,
            parent,
            false
        )
        // Holds the id of the view reported as missing
        var id =
            R.id.iv_section_icon
        val imageView =
            ViewIds.findChildViewById(
                R.id.iv_section_icon,
                v
            ) as AppCompatImageView?
        if (imageView != null) {
            // The id is switched before the second lookup, so a missing name view is the one named
            // in the error.
            id = R.id.tv_section_name
            val textView =
                ViewIds.findChildViewById(
                    R.id.tv_section_name,
                    v
                ) as TextView?
            if (textView != null) {
                // The inflated root is cast to ConstraintLayout, so the layout's root must be of
                // that type.
                return SectionViewHolder(
                    this,
                    MultiTask(
                        v as ConstraintLayout,
                        imageView,
                        textView,
                        18
                    )
                )
            }
        }
        // Reached only when a lookup returned null. For example, if the icon is found but the name
        // view is missing, id is tv_section_name and the message names that view.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onBindViewHolder(
        holder: SectionViewHolder,
        position: Int
    ) {
        // Paging returns null for placeholder positions, and such rows are left unbound.
        val item = getItem(position) as FormRequest?
        if (item == null) {
            return
        }
        val multiTask = holder.binding
        val imageView1 = multiTask.secondary as AppCompatImageView
        // Clearing the view cancels any Glide load from the row's previous item, and zero padding
        // undoes the 7 dp that SectionIconLoadListener may have added.
        com.bumptech.glide.Glide.with(imageView1).clear(imageView1)
        val tertiary = DimensionUtils.dp(0)
        imageView1.setPadding(tertiary, tertiary, tertiary, tertiary)
        val adapter = holder.adapter
        val sectionsViewModel = adapter.viewModel
        // Blocks until the current-section use case returns. The non-null cast means a null or
        // non-FormRequest result throws here.
        val selectedSectionFetcher =
            runBlocking(EmptyCoroutineContext) {
                SelectedSectionFetcher(sectionsViewModel)
            } as FormRequest
        val id = item.id
        // For example, an item with id 5 while the current section's id is 5 gives 1: a checked
        // icon and the highlighted background.
        val v = if (id == selectedSectionFetcher.id) {
            1
        } else {
            0
        }
        if (v != 0) {
            (multiTask.secondary as AppCompatImageView).setImageResource(
                R.drawable.ic_rooms_menu_feature_checked
            )
        } else {
            val icon2 = item.icon
            // A string that URLUtil accepts as a URL is loaded remotely behind the forms_v2
            // feature icon as a placeholder. Any other string is used as a feature key to look up
            // a local icon.
            if (URLUtil.isValidUrl(icon2)) {
                // Placeholder icon while the remote icon is loading
                (multiTask.secondary as AppCompatImageView).setImageResource(
                    VelvoRioFeature.fromKey("forms_v2").iconRes
                )
                val context =
                    (multiTask.primary as ConstraintLayout).context
                // Glide is tied to the row's context. The listener pads the view once the image is
                // ready, and into() replaces the placeholder.
                com.bumptech.glide.Glide.with(context)
                    .load(icon2)
                    .listener(SectionIconLoadListener(multiTask))
                    .into(multiTask.secondary as AppCompatImageView)
            } else {
                (multiTask.secondary as AppCompatImageView).setImageResource(
                    VelvoRioFeature.fromKey(icon2).iconRes
                )
            }
        }
        val v2 =
            multiTask.tertiary as TextView
        val string = item.title
        // The title serves as both visible text and content description, so accessibility services
        // read the section name.
        v2.text = string
        v2.contentDescription = string
        val constraintLayout =
            multiTask.primary as ConstraintLayout
        // Both branches set the background because recycled rows may still carry the highlight
        // from another item.
        if (v != 0) {
            constraintLayout.setBackgroundResource(
                R.drawable.bg_square_rounded_corners_8pd_color_white_alpha_20
            )
        } else {
            constraintLayout.setBackgroundColor(
                ColorCompat.getColor(
                    constraintLayout.context,
                    android.R.color.transparent
                )
            )
        }
        // A new dispatcher is set on every bind, so a recycled row reports its current item rather
        // than an earlier one.
        constraintLayout.setOnClickListener(
            ClickDispatcher(
                1,
                adapter,
                item
            )
        )
    }

    public companion object {
        /**
         * Shared by all adapter instances and passed to PagingDataAdapter to compare items across
         * snapshots.
         */
        public val DIFF_CALLBACK: ItemDiffCallback<FormRequest> =
            ItemDiffCallback(1)
    }
}
