package app.velvorio

import android.view.View
import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest
import lu.StringUtils

internal suspend inline fun VelvoRioFragment.collectFilteredClasses() {
    viewModel.filteredClasses.collectLatest { stringState ->
        if (StringUtils.isNotNullOrZero(stringState)) {
            binding.tvVelvoRioFeaturesState.visibility = View.VISIBLE
            binding.tvVelvoRioFeaturesState.text = resources.getText(stringState)
        } else {
            binding.tvVelvoRioFeaturesState.visibility = View.GONE
        }
    }
}
