package com.branelor.core.ui.customviews.breadcrumb

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

/** One crumb of a trail: its title and the id of the content (folder) it leads back to. */
data class BreadCrumb(val title: String, val contentId: Any?)

/**
 * The crumbs of a BreadCrumbView's list, first to last. A click on a crumb (ClickHandler case 17)
 * opens its folder on the view's listener and cuts the trail after it with [replaceElements].
 */
class BreadCrumbAdapter(
    private val breadCrumbView: BreadCrumbView,
    /** The click listener of a crumb's row (the screen passes ClickHandler(17, holder)). */
    private val crumbClickListener: (CrumbHolder) -> View.OnClickListener,
) : RecyclerView.Adapter<BreadCrumbAdapter.CrumbHolder>() {

    /** The crumbs shown; null until a trail is set. */
    var elements: List<BreadCrumb>? = null
        private set

    /** Shows [crumbs] instead of the current trail (a copy, so a sub-list of the old one may be passed). */
    fun replaceElements(crumbs: List<BreadCrumb>) {
        elements = ArrayList(crumbs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = elements?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrumbHolder {
        val holder = CrumbHolder(TextView(parent.context), CrumbBinding(breadCrumbView))
        holder.title.setOnClickListener(crumbClickListener(holder))
        return holder
    }

    override fun onBindViewHolder(holder: CrumbHolder, position: Int) {
        val crumbs = elements.orEmpty()
        // Every crumb but the last is followed by a separator.
        val separator = if (position < crumbs.lastIndex) "  >  " else ""
        holder.title.text = crumbs[position].title + separator
    }

    /** The trail view a crumb belongs to. */
    class CrumbBinding(val breadCrumbView: BreadCrumbView)

    /** One crumb's row: its title, and the trail view it belongs to. */
    class CrumbHolder(val title: TextView, val binding: CrumbBinding) : RecyclerView.ViewHolder(title)
}
