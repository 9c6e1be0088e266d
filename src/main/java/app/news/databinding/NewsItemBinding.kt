/*
 * Binds one news list row. The row's views are looked up by id when the binding is made. Setting
 * news marks the binding dirty and asks for a rebind, after which executeBindings copies the
 * author, time, title and text into the text views. The image views and buttons are only exposed
 * for the screen to fill and wire.
 */
package app.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.branelor.media.news.ui.model.NewsUI

/**
 * Binding of layout news_list_item: the views the screen looks up, found by id.
 */
class NewsItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val btnNewsItem: ConstraintLayout = root.findViewById(R.id.btn_news_item)
    val ivNewsListItemAuthorAvatar: ImageView = root.findViewById(R.id.iv_news_list_item_author_avatar)
    val tvNewsAuthor: TextView = root.findViewById(R.id.tv_news_author)
    val tvNewsTimeAgo: TextView = root.findViewById(R.id.tv_news_time_ago)
    val tvNewsTitle: TextView = root.findViewById(R.id.tv_news_title)
    val tvNewsContent: TextView = root.findViewById(R.id.tv_news_content)
    val ivNewsCover: ImageView = root.findViewById(R.id.iv_news_cover)
    val btnNewsShare: ImageButton = root.findViewById(R.id.btn_news_share)
    /**
     * Every assignment, null included, triggers a rebind; with null the text views keep what they
     * showed before.
     */
    var news: NewsUI? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        // Cleared before the null check, so a binding without news also stops reporting pending
        // bindings.
        dirty = false
        val news = news ?: return
        tvNewsAuthor.text = news.author
        tvNewsTimeAgo.text = news.timeAgo
        tvNewsTitle.text = news.title
        tvNewsContent.text = news.contentText
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsItemBinding {
            // Inflated with the parent's layout params but not attached; attachToParent adds it
            // afterwards, and with a null parent nothing is added.
            val binding = NewsItemBinding(inflater.inflate(R.layout.news_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewsItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NewsItemBinding = NewsItemBinding(view)
    }
}
