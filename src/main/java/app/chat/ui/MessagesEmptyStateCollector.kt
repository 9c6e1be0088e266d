package app.chat.ui

import android.view.View
import com.branelor.chat.ui.MessagesListFragment
import app.login.session.g0_2
import app.login.session.y1_2
import app.login.session.z1_2

class MessagesEmptyStateCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke(result: g0_2) {
        // Both empty-state views share one condition: result.a is z1_2 and lu.a_2.I accepts the
        // adapter. Progress shows only for y1_2.
        fragment.binding.tvNoMessages.visibility =
            if (result.a is z1_2 && lu.a_2.I(fragment.adapter.a())) View.VISIBLE else View.GONE
        fragment.binding.tvCreateMessage.visibility =
            if (result.a is z1_2 && lu.a_2.I(fragment.adapter.a())) View.VISIBLE else View.GONE
        fragment.binding.wlpProgressList.visibility =
            if (result.a is y1_2) View.VISIBLE else View.GONE
    }
}
