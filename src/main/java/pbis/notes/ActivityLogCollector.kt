/*
 * Collects the activity log fragment's view model events into a BehaviorTabCollector, suspending
 * while collection runs.
 */
package pbis.notes

import com.branelor.pbis.behavior.BehaviorActivityLogFragment

internal class ActivityLogCollector(
    private val fragment: BehaviorActivityLogFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.eventChannel.collect(BehaviorTabCollector(11, fragment))
    }
}
