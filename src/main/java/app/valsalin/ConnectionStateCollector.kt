package app.valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import app.login.session.g5_2
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val fragment: ValsaLinFragment,
) : FlowCollector<g5_2> {
    /**
     * Each collected value goes straight to the fragment's adapter.
     */
    override suspend fun emit(value: g5_2) {
        fragment.adapter.t(value)
    }
}
