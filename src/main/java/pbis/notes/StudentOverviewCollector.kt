/*
 * Collects the student overview fragment's view model events into a BehaviorTabCollector,
 * suspending while collection runs.
 */
package pbis.notes

import com.branelor.pbis.behavior.StudentOverviewFragment

internal class StudentOverviewCollector(
    private val fragment: StudentOverviewFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.eventChannel.collect(BehaviorTabCollector(13, fragment))
    }
}
