/*
 * Holds the news list screen's toolbar, pull-to-refresh layout, list and no-posts text, found by
 * id, plus a NewsViewModel reference. Setting vm marks the binding dirty and requests a rebind,
 * but executeBindings only clears the flag, so no view is written from the view model and the
 * owner drives the views itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.branelor.media.news.ui.NewsViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout news_fragment: the views the screen looks up, found by id.
 */
class NewsFragmentBinding(root: View) : ViewDataBinding(null, root, 0) {
    val newsToolbar: MaterialToolbar = root.findViewById(R.id.news_toolbar)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
    val rvNews: RecyclerView = root.findViewById(R.id.rv_news)
    val tvNewsFragmentNoPosts: TextView = root.findViewById(R.id.tv_news_fragment_no_posts)
    var vm: NewsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * True until the first pass, so hasPendingBindings reports work and the library runs
     * executeBindings once.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Variables set by id are refused; vm is set only through its property.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsFragmentBinding {
            // The parent, when given, only supplies layout params here; attaching is done by hand
            // on the next line.
            val binding = NewsFragmentBinding(inflater.inflate(R.layout.news_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewsFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NewsFragmentBinding = NewsFragmentBinding(view)
    }
}
