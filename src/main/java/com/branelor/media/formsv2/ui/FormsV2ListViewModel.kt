package com.branelor.media.formsv2.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import app.forms.model.FormV2Dto
import app.school.CurrentSchoolUseCase
import forms.ui.ActionLambda
import shared.PagedListSource

/**
 * The forms v2 list of the current school. Each refresh builds a new paging source through
 * ActionLambda kind 1, which keeps it on [pagingSourceFactory]; a search sets the factory's query
 * and invalidates that source.
 */
class FormsV2ListViewModel(
    val pagingSourceFactory: PagedListSource,
    currentSchoolUseCase: CurrentSchoolUseCase,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()

    @Suppress("UNCHECKED_CAST")
    val forms = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
        ActionLambda(1, this).invoke() as PagingSource<Int, FormV2Dto>
    }.flow.cachedIn(viewModelScope)

    fun search(query: String?) {
        pagingSourceFactory.query = query
        (pagingSourceFactory.pagingSource as? PagingSource<*, *>)?.invalidate()
    }

    fun refresh() {
        (pagingSourceFactory.pagingSource as? PagingSource<*, *>)?.invalidate()
    }
}
