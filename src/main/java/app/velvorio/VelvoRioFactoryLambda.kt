/*
 * Creates one of two adapters on demand, chosen by index: index 0 returns a ClassAdapter wired to
 * the search query and the class-pick action, and any other index returns a VelvoRioWardAdapter.
 */
package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment

class VelvoRioFactoryLambda(
    private val fragment: VelvoRioFragment,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> ClassAdapter(
                fragment.viewModel.searchQuery,
                VelvoRioActionLambda(fragment, 0),
            )

            else -> VelvoRioWardAdapter(fragment.viewModel)
        }
    }
}
