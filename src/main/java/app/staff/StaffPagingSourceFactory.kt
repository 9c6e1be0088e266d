package app.staff

import mappers.StaffUIDataMapper
import usecases.GetStaffMembersUseCase
import usecases.SearchStaffMembersUseCase

class StaffPagingSourceFactory(
    val staffUIDataMapper: StaffUIDataMapper,
    val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    val getStaffMembersUseCase: GetStaffMembersUseCase
) {

    /**
     * These start null, and this class never assigns them itself.
     */
    var pagingSource: StaffPagingSource? = null
    var groupId: Long? = null
    var query: String? = null

    /**
     * A new paging source for the current group and query; it is kept so that it can be
     * invalidated when either changes.
     */
    fun create(): StaffPagingSource = StaffPagingSource(
        staffUIDataMapper,
        searchStaffMembersUseCase,
        getStaffMembersUseCase,
        groupId,
        query
    ).also { pagingSource = it }
}
