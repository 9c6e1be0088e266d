package app.click

import android.view.View
import appbinding.MainActivityBinding
import com.branelor.app.main.activity.MainActivity
import logging.Logger2

internal suspend fun menuTextVisibilityUpdater(activity: MainActivity, menuItem: MoreMenuClickListener) {
    // Each logging wrapper hands its args array on as a single element
    Logger2.instance.log(null, menuItem.toString(), arrayOf<Any>(arrayOf<Any>(arrayOf<Any>())))
    val parent = (activity.binding as MainActivityBinding).tvMenu
    // Hidden for ObjectOne items or while navigating; any other item shows the menu text.
    val visibility =
        if (menuItem is ObjectOne || activity.isNavigating) View.GONE else View.VISIBLE
    parent.setVisibility(visibility)
}
