/*
 * Reacts to either a badge value or a reset signal for the streams screen, and caseIndex decides
 * which one.
 */
package streams.ui

import android.view.View
import badge.Badge
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.bralario.R

class StreamsBadgeCallback(
    private val fragment: StreamsFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Index 0 casts the value to Badge. The plural form follows the count, and the
                // pill shows only when the count is above zero, so a count of 0 hides it.
                val badge = value as Badge
                fragment.binding.badgePill.text =
                    fragment.resources.getQuantityString(
                        R.plurals.post_count,
                        badge.count,
                        badge.count
                    )
                fragment.binding.badgePill.visibility =
                    if (badge.count > 0) View.VISIBLE else View.GONE
            }
            else -> {
                // Any other index ignores the value.
                fragment.streamsViewModel.reset()
            }
        }
    }
}
