package collectors

import app.model.School
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import kotlinx.coroutines.flow.FlowCollector
import valsarex.ValsaRexProvider

/**
 * A collector whose work [kind] picks for its [owner] and [extra]. Kind 11 (the schools menu):
 * each current school becomes the menu's subtitle, the "Schools" label while it has no name.
 */
class MultiCollector(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            11 -> {
                val viewModel = owner as SchoolsMenuViewModel
                val provider = extra as ValsaRexProvider
                val school = value as School
                viewModel.subtitle.value = school.name.ifEmpty { provider.getSchoolsLabel() }
            }
        }
    }
}
