/*
 * Holds the news screen's state: the current school and section as LiveData, the selected article
 * and a paged flow of articles. The Pager asks the injected factory for a new paging source at the
 * start and after every invalidation. refresh therefore updates the factory's filter and then
 * invalidates the current source so that reloading uses the new filter.
 */
package com.branelor.media.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.ClassItemBinding
import javax.inject.Inject
import mappers.ClassInfoMapper
import com.branelor.media.news.ui.model.NewsUI as News
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

@HiltViewModel
class NewsViewModel @Inject constructor(
    val newsDataSourceFactory: ClassItemBinding,
    private val mapper: ClassInfoMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()

    private val _news = MutableLiveData<News?>()
    val news: LiveData<News?> = _news

    val newsList = MutableLiveData<List<News>>()

    /**
     * Pages hold 20 items, and the first load is also 20 instead of Paging's default of three
     * pages. cachedIn keeps loaded pages in viewModelScope, so a new collector gets them without
     * loading again.
     */
    val pagedNews = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { newsDataSourceFactory.create(mapper) }
    ).flow
        .cachedIn(viewModelScope)

    fun selectArticleById(id: Long?) {
        // Picks the first article in newsList whose id is equal; if the list is null or nothing
        // matches, news becomes null.
        _news.value = newsList.value?.firstOrNull { id == it.id }
    }

    /** Reloads the articles from the first page, filtered by [filterId] when one is given. */
    fun refresh(filterId: Long?) {
        // A null filterId keeps the filter already set, and if no paging source exists yet,
        // nothing is invalidated.
        if (filterId != null) newsDataSourceFactory.filterId = filterId
        newsDataSourceFactory.pagingSource?.invalidate()
    }
}
