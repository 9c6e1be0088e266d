package schoolcache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import qg.Organization

/** The schools of the parent organization held in memory, mirroring the "schools" table. */
class SchoolCache {
    private val mutableSchools = MutableStateFlow<List<Organization>>(emptyList())
    val schools: StateFlow<List<Organization>> = mutableSchools.asStateFlow()

    fun updateSchools(schools: List<Organization>) {
        mutableSchools.value = schools
    }
}
