package models

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** One tab of the behaviour screen: its title and the fragment its page shows. */
class BehaviorTab(
    @StringRes val title: Int,
    val fragment: Fragment
)
