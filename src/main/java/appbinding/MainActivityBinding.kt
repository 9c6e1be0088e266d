/*
 * Wraps the main_activity root view: each child view is looked up by id once, in the constructor,
 * and the one variable accepted is a MainActivityViewModel. That model is only stored, because
 * executeBindings evaluates nothing; inflate and bind both end in the same constructor.
 */
package appbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.BadgeView
import com.branelor.core.ui.customviews.BranelorSwitch
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The host screen (layout main_activity): the navigation host, the organization header and the
 * rooms/media switch, the side menu switch, and the bottom menu with its badges.
 */
class MainActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    /**
     * These lookups run only at construction, against the view passed in, so views added to the
     * layout later are not picked up by these fields.
     */
    @JvmField
    val mainNavHost: FragmentContainerView = view.findViewById(R.id.main_nav_host)

    @JvmField
    val organizationHeader: BranelorSwitch = view.findViewById(R.id.organizationHeader)

    @JvmField
    val roomsSwitch: BranelorSwitch = view.findViewById(R.id.roomsSwitch)

    @JvmField
    val sideMenu: BranelorSwitch = view.findViewById(R.id.sideMenu)

    @JvmField
    val velvoRioBadgeView: BadgeView = view.findViewById(R.id.velvoRioBadgeView)

    @JvmField
    val bottomMenuContainer: ViewGroup = view.findViewById(R.id.bottomMenuContainer)

    @JvmField
    val horizontalBottomMenu: View = view.findViewById(R.id.horizontalBottomMenu)

    @JvmField
    val tvMenu: TextView = view.findViewById(R.id.tvMenu)

    @JvmField
    val badgeView: BadgeView = view.findViewById(R.id.badgeView)

    @JvmField
    val bottomNavigationDivider: View = view.findViewById(R.id.bottomNavigationDivider)

    @JvmField
    val bottomNavigationView: BottomNavigationView = view.findViewById(R.id.bottomNavigationView)

    var viewmodel: MainActivityViewModel? = null

    init {
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The check also matches null, so passing null clears viewmodel and still returns true;
        // variableId is never compared, so any id with a matching value is accepted.
        if (value is MainActivityViewModel?) {
            viewmodel = value
            return true
        }
        return false
    }

    /**
     * No expressions are evaluated, so setting viewmodel alone changes nothing on screen.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MainActivityBinding =
            MainActivityBinding(inflater.inflate(R.layout.main_activity, parent, false).also {
                // Inflates without attaching, then adds the view itself only when asked; a null
                // parent leaves the view unattached even when attachToParent is true.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): MainActivityBinding = MainActivityBinding(view)
    }
}
