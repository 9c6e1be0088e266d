package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops a pending submit when a newer ward list arrives. Each list replaces the
 * adapter contents.
 */
internal suspend inline fun VelvoRioFragment.collectWards() {
    viewModel.wards.collectLatest {
        sectionsMenuAdapter.submitList(it)
    }
}
