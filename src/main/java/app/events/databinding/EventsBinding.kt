/*
 * A hand-written ViewDataBinding for events_fragment. It looks up its views once by id when it is
 * built and binds no data of its own. Setting model only marks the binding dirty and asks for a
 * rebind, and executeBindings only clears that flag, so the screen code fills the views. The
 * static inflate and bind factories work the same way as those of generated bindings.
 */
package app.events.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.bralario.R
import com.branelor.calendar.ui.CalendarView
import com.branelor.media.events.ui.EventsViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout events_fragment: the views the screen looks up, found by id.
 */
class EventsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The lookups run in the constructor, so the layout must contain every one of these ids. If
     * one is missing, the null is checked against the non-null property type and construction
     * throws.
     */
    val rootLayout: CoordinatorLayout = root.findViewById(R.id.root_layout)
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar_layout)
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val calendarView: CalendarView = root.findViewById(R.id.calendar_view)
    val srlEvents: SwipeRefreshLayout = root.findViewById(R.id.srl_events)
    val rvEventsList: RecyclerView = root.findViewById(R.id.rv_events_list)
    val tvEventsEmptyResults: TextView = root.findViewById(R.id.tv_events_empty_results)
    /**
     * Setting model, even to the same value or to null, invalidates the whole binding.
     */
    var model: EventsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Starts as true, so a new binding reports pending bindings until its first executeBindings.
     */
    private var dirty = true

    init {
        // Tags the root view with this binding through the base class.
        setRootTag(root)
    }

    /** The toolbar, under the name the screen uses for its menu. */
    val menuEvents: MaterialToolbar
        get() = toolbar

    override fun executeBindings() {
        dirty = false
    }

    /**
     * No observable fields or variables are tracked: a field change never triggers a rebind, and
     * setVariable accepts no variable id.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EventsBinding {
            // Inflates with attachToParent set to false, so the layout params still come from
            // parent, and then adds the root itself only when asked. With a null parent, nothing
            // is attached.
            val binding = EventsBinding(inflater.inflate(R.layout.events_fragment, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): EventsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): EventsBinding = EventsBinding(view)
    }
}
