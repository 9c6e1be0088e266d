/*
 * Collects the view model's bottom-menu visibility flow and shows or hides the activity's bottom
 * menu container to match.
 */
package app.click

import android.view.View
import appbinding.MainActivityBinding
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun bottomMenuObserver(activity: MainActivity) {
    activity.viewModel.bottomMenuVisible.collectLatest { visible ->
        val view = (activity.binding as MainActivityBinding).bottomMenuContainer
        // GONE rather than INVISIBLE, so the hidden menu takes no layout space.
        view.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
}
