/*
 * Holds the news detail dialog's views, found by id, and fills the title, author and time-ago
 * texts from the NewsUI held in data. Setting data marks the binding dirty and asks for a rebind;
 * when the library then runs executeBindings it clears the flag and copies the three texts. The
 * other views, such as the image, avatar and web view, are left for the owner to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.branelor.media.news.ui.model.NewsUI

/**
 * Binding of layout news_detail_dialog_fragment: the views the screen looks up, found by id.
 */
class NewsDetailDialogFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val clNewsSnippetRootContainer: ConstraintLayout = root.findViewById(R.id.cl_news_snippet_root_container)
    val ivNewsSnippetBitmap: ImageView = root.findViewById(R.id.iv_news_snippet_bitmap)
    val ivNewsListItemAuthorAvatar: ImageView = root.findViewById(R.id.iv_news_list_item_author_avatar)
    val tvNewsTitle: TextView = root.findViewById(R.id.tv_news_title)
    val tvNewsAuthor: TextView = root.findViewById(R.id.tv_news_author)
    val tvNewsTimeAgo: TextView = root.findViewById(R.id.tv_news_time_ago)
    val webviewSnippet: WebView = root.findViewById(R.id.webview_snippet)
    val scrollView: NestedScrollView = root.findViewById(R.id.scroll_view)
    val contentLayout: ConstraintLayout = root.findViewById(R.id.content_layout)
    val flWebviewNews: FrameLayout = root.findViewById(R.id.fl_webview_news)
    val anchorView: View = root.findViewById(R.id.anchor_view)
    var data: NewsUI? = null
        set(value) {
            field = value
            // Going through invalidateAll keeps the dirty flag and the rebind request together, so
            // every new value, null included, schedules one pass.
            invalidateAll()
        }
    /**
     * Starts true so the first pending-bindings pass runs executeBindings even before data is set.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // The flag is cleared first, so a null data ends the pass with the texts left as they were
        // rather than blanked.
        val news = data ?: return
        tvNewsTitle.text = news.title
        tvNewsAuthor.text = news.author
        tvNewsTimeAgo.text = news.timeAgo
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsDetailDialogFragmentBinding {
            val binding = NewsDetailDialogFragmentBinding(inflater.inflate(R.layout.news_detail_dialog_fragment, parent, false))
            // The view is added only when a parent exists; a null parent leaves it detached even
            // if attachToParent is true.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewsDetailDialogFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NewsDetailDialogFragmentBinding = NewsDetailDialogFragmentBinding(view)
    }
}
