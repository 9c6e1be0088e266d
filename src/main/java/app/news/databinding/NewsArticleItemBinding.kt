/*
 * Binds a news feed row to its root, image and title views. A bit mask of dirty flags, guarded by
 * synchronizing on the binding, records what must be rebound, and executeBindings reads it and
 * clears it. Construction tags the root view with this binding and requests a first rebind with
 * bit 4 set, so the click listener is attached once. Clicks on the root reach onCallbackClick
 * through a ClickDispatcher, which copies the bound item into a NewsUI and sends it to the view
 * model as an OpenNewsArticle action.
 */
package app.news.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.homefeed.OpenNewsArticle
import callback.OnClickCallback
import clicks.ClickDispatcher
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R

class NewsArticleItemBinding private constructor(view: View, bindings: Array<out Any?>) :
    MediaItemTextBinding(view, bindings[0] as ConstraintLayout, bindings[1] as ImageView, bindings[2] as TextView),
    OnClickCallback {
    /**
     * Starts at -1, with all bits set, until init narrows it to 4.
     */
    var dirtyFlags = -1L

    val callback: ClickDispatcher

    /**
     * mapBindings collects the 3 mapped views into the array that the private constructor reads at
     * indexes 0, 1 and 2.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, null))

    init {
        rootLayout.setTag(null)
        imageView.setTag(null)
        titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        callback = ClickDispatcher(1, 12, this)
        synchronized(this) {
            // Bit 4 marks the first pass. executeBindings() attaches the click listener only while this bit is
            // set.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onCallbackClick(index: Int) {
        val valsaLin = item
        val viewModel = viewModel
        if (viewModel != null) {
            val articleId = valsaLin!!.feedId
            val title = valsaLin.title
            val content = valsaLin.content
            val plainText = valsaLin.contentText
            val timeAgo = valsaLin.timeAgo
            val author = valsaLin.author
            val authorImage = valsaLin.authorAvatar
            val coverImage = valsaLin.coverImage
            val link = valsaLin.link
            // Null gallery entries are dropped before the NewsUI is built.
            val images = valsaLin.galleryImages.filterNotNull()

            val newsUI =
                NewsUI(articleId, title, content, plainText, timeAgo, author, authorImage, coverImage, link, images)
            viewModel.sendAction(OpenNewsArticle(newsUI))
        }
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val current = this.dirtyFlags
            this.dirtyFlags = 0
            current
        }
        var authorName: String? = null
        var articleTitle: String? = null
        val valsaLin = item
        // Either bit 1 or bit 4 triggers the content-description refresh. For example, on the
        // first pass the flags are 4, and 5 and 4 gives 4, which is nonzero.
        val isValid = (5L and dirtyFlags) != 0L
        if (isValid && valsaLin != null) {
            authorName = valsaLin.author
            articleTitle = valsaLin.content
        }
        if ((4L and dirtyFlags) != 0L) {
            rootLayout.setOnClickListener(callback)
        }
        if (isValid) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                imageView.setContentDescription(authorName)
                titleView.setContentDescription(articleTitle)
            }
        }
    }

    /**
     * Resets to the first-pass state, so the next executeBindings reattaches the click listener
     * and refreshes the descriptions.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Accepts no variables and reports false for every id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun onFieldChange(value: Int, arg: Any?, index: Int): Boolean {
        return false
    }

    companion object {
        /** Inflates home_feed_list_news_item and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsArticleItemBinding =
            NewsArticleItemBinding(inflater.inflate(R.layout.home_feed_list_news_item, parent, attachToParent))
    }
}
