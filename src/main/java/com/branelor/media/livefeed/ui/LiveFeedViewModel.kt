package com.branelor.media.livefeed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import app.mapper.DataMapper
import app.school.CurrentSchoolUseCase
import app.school.model.PageLoadState
import app.ui.attributes.FormRequest
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse
import forms.ui.ActionLambda
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.school.CurrentSectionUseCase as SchoolUseCase
import shared.LiveFeedSource

/**
 * The live feed of the current section: the toolbar shows the section's name as title and the
 * school as subtitle; the posts page through a source built by ActionLambda kind 3, which keeps
 * it on [pagingSourceFactory].
 */
class LiveFeedViewModel(
    val pagingSourceFactory: LiveFeedSource,
    val mapper: DataMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val schoolUseCase: SchoolUseCase,
) : BaseViewModel() {

    @JvmField
    val liveFeedHeader: LiveData<PageLoadState?> = currentSchoolUseCase()
        .map { school -> school?.let { PageLoadState(it.id, it.name, it.avatarUrl) } }
        .asLiveData()

    /** The live feed section the screen was opened for (the current section). */
    @JvmField
    val toolbarTitle: LiveData<FormRequest?> = schoolUseCase().asLiveData()

    /** The posts of the current section: a new pager each time the section changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val liveFeed = schoolUseCase().filterNotNull().map { it.id }.distinctUntilChanged().flatMapLatest { sectionId ->
        pagingSourceFactory.classId = sectionId
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
            ActionLambda(3, this).invoke() as PagingSource<Int, LiveFeedResponse>
        }.flow
    }.cachedIn(viewModelScope)

    /** Reloads the feed; a non-null [classId] switches it to that section first. */
    fun refresh(classId: Long?) {
        if (classId != null) pagingSourceFactory.classId = classId
        (pagingSourceFactory.pagingSource as? PagingSource<*, *>)?.invalidate()
    }
}
