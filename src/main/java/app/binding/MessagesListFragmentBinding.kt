/*
 * Exposes the views of the threads list screen as fields and holds its MessagesListViewModel.
 * setVariable is how the view model arrives through the binding API. The view model is stored but
 * never pushed into views, because executeBindings is empty, so the fragment reads viewModel and
 * drives the views itself. The list can be reached under two field names that point at the same
 * RecyclerView.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.branelor.chat.ui.MessagesListViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The threads list screen (layout messages_list_fragment): the ward header, the loading and empty
 * states, the threads list and the new-message button.
 */
open class MessagesListFragmentBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val wardHeaderTextView: TextView = view.findViewById(R.id.wardHeaderTextView)

    @JvmField
    val wlpProgressList: ProgressBar = view.findViewById(R.id.wlpProgressList)

    @JvmField
    val tvNoMessages: TextView = view.findViewById(R.id.tvNoMessages)

    @JvmField
    val tvCreateMessage: TextView = view.findViewById(R.id.tvCreateMessage)

    @JvmField
    val messagesRecyclerView: RecyclerView = view.findViewById(R.id.messagesRecyclerView)

    /** The threads list, under the name MessagesListScrollCoroutine scrolls it by. */
    @JvmField
    val recyclerView: RecyclerView = messagesRecyclerView

    @JvmField
    val newMessageButton: FloatingActionButton = view.findViewById(R.id.newMessageButton)

    /** The screen's view model, kept for the layout's bindings. */
    var viewModel: MessagesListViewModel? = null

    init {
        // Tags the root so the binding can be recovered from the view later.
        setRootTag(view)
    }

    /**
     * Accepts any MessagesListViewModel or null, whatever the variableId, and reports true. Any
     * other type returns false and leaves viewModel unchanged, so setVariable(id, "text") gives
     * false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value !is MessagesListViewModel?) return false
        viewModel = value
        return true
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesListFragmentBinding =
            MessagesListFragmentBinding(inflater.inflate(R.layout.messages_list_fragment, parent, false).also {
                // parent supplies layout params to the inflated root. The root is attached only
                // here, and not at all when parent is null.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): MessagesListFragmentBinding = MessagesListFragmentBinding(view)
    }
}
