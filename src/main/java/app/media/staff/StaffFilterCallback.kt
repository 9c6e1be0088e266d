/*
 * Forwards a picker's selection to the staff view model. In mode 0, a staff filter request's
 * filters are mapped and posted as results. Any other mode selects a school.
 */
package app.media.staff

import com.branelor.media.staff.ui.StaffFragment
import qg.FormRequest
import qg.FormType
import ra.IdName

class StaffFilterCallback(private val fragment: StaffFragment, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(selection: Any?) {
        with(fragment) {
            // Mode 0 applies a filter request, any other mode a selected school.
            when (mode) {
                0 -> {
                    // A null selection, or one whose type doesn't match the mode, makes this cast
                    // throw.
                    val request = selection as FormRequest
                    // Requests of any type other than STAFF are ignored.
                    if (request.type == FormType.STAFF) {
                        val staffViewModel = staffViewModel
                        val filterList = request.filters
                        // postValue also lets this run off the main thread.
                        staffViewModel.resultsLiveData.postValue(
                            filterList.map { staffViewModel.filterMapper.map(it.name, it.id) }
                        )
                    }
                }
                else -> staffViewModel.onSchoolSelected(selection as IdName)
            }
        }
    }
}
