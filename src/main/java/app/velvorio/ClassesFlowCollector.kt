package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import com.bumptech.glide.t

/**
 * Passes classesFlow to t with a VelvoRioRefreshContinuation bound to this fragment.
 */
suspend fun VelvoRioFragment.collectClasses() {
    val publicFlow = viewModel.classesFlow

    publicFlow.t(VelvoRioRefreshContinuation(this, null))
}
