package com.branelor.media.combined.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import notifications.SchoolsUseCase
import app.core.MultiTask
import feed.Feed
import filters.FilterOption
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import mappers.ClassInfoMapper
import schoolapp.FeatureContextStoreContract
import uimappers.EventMapper
import app.school.CurrentSchoolUseCase

class ValsaLinViewModel @Inject constructor(
    private val valsaLinDataSourceFactory: MultiTask,
    private val schoolAppRepository: FeatureContextStoreContract,
    private val mapper: ClassInfoMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val getNotificationGroupsUseCase: SchoolsUseCase,
    private val valsaLinUIMapper: EventMapper
) : BaseViewModel() {

    val schoolAppState = schoolAppRepository.schoolAppState

    val currentSchool = currentSchoolUseCase.current().asLiveData()

    val selectedFeedItem = MutableLiveData<Feed?>()
    private val mutableFeedItemsData = MutableLiveData<List<Feed>?>()
    val feedItemsData: LiveData<List<Feed>?> = mutableFeedItemsData

    /**
     * The initial load is pinned to 20 so the first page matches later pages instead of Paging's
     * default of three pages (60 items).
     */
    val feedState = Pager(
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
        )
    ) { valsaLinDataSourceFactory.create() }.flow.cachedIn(viewModelScope)

    /** The feed's paging data, under the name the fragment's collectors use. */
    val feedPagingData
        get() = feedState

    /** The school app state, under the name the notification prompt reads. */
    val pageState
        get() = schoolAppState

    /** True once the user closed the notification prompt of the feed. */
    val permissionPromptDismissed = MutableStateFlow(false)

    val filterItems = MutableLiveData<List<FilterOption>>()
    val selectedFilter = MutableLiveData<FilterOption?>()

    fun selectFeedItem(item: Feed?) {
        // Resolved by id against feedItemsData; a null item, a null list or no match yields null,
        // which is also passed to setId.
        selectedFeedItem.value = feedItemsData.value?.firstOrNull { it.id == item?.id }
        valsaLinDataSourceFactory.setId(selectedFeedItem.value?.id)
    }

    /** The permission prompts the feed has made, kept for the life of this view model. */
    val permissionManager = PermissionManager()

    /** The permission manager, under the name the prompt's click handler uses. */
    val permissions: PermissionManager
        get() = permissionManager

    /** Which runtime permissions the feed's prompt has already asked for. */
    class PermissionManager {
        private val requested = mutableMapOf<String, Boolean>()

        fun isRequested(permission: String): Boolean = requested[permission] ?: false

        /** Records whether [permission] has been asked for. */
        fun request(permission: String, requested: Boolean) {
            this.requested[permission] = requested
        }
    }
}
