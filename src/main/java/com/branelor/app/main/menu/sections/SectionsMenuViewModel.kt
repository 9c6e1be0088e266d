/*
 * Supplies a sections menu with its state: the current school as LiveData, a paged list of
 * sections, and flows that carry what was picked. Sections come from a fresh data source per Pager
 * load, ten per page, loaded on the IO dispatcher and cached in viewModelScope. The cached pages
 * are then filtered against isLoading, so flipping that flag re-filters the same pages without a
 * reload.
 */
package com.branelor.app.main.menu.sections

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import app.core.coroutines.BaseViewModel
import data.SectionsMenuDataSourceFactory
import dispatchers.DefaultDispatchersProvider
import app.documents.continuations.FormsV2DataSource
import app.documents.continuations.MobileFormsVisibilityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import util.toLiveData

class SectionsMenuViewModel(
    val sectionsMenuDataSourceFactory: SectionsMenuDataSourceFactory,
    val defaultDispatchersProvider: DefaultDispatchersProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    getFormV2ByIdUseCase: FormsV2DataSource,
    getFormsOnFormPage: MobileFormsVisibilityRepository

) : BaseViewModel() {
    val currentSectionUseCase = currentSectionUseCase
    val getFormV2ByIdUseCase = getFormV2ByIdUseCase

    val getFormsOnFormPageUseCase = getFormsOnFormPage

    /**
     * Starts false; while true, the section list narrows to the "Modules" category.
     */
    override val isLoading : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val currentSchool =
        currentSchoolUseCase.execute().toLiveData()

    val sectionsPagingFlow = Pager(
        PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10)
    ) { sectionsMenuDataSourceFactory.create() }
        .flow
        .flowOn(Dispatchers.IO)
        .cachedIn(viewModelScope)
        .combine(isLoading) { paging, isLoading ->
            paging.filter { section ->
                if (isLoading){
                    // For example, a section with categoryId "Ignore" is hidden both when loading
                    // and when not loading, since only "Modules" passes while loading.
                    section.categoryId == "Modules"
                }else section.categoryId != "Ignore"
            }
        }

   /**
    * Holds the directions the fragment navigates to once; null means there is nothing to navigate
    * to.
    */
   private val _selectedForm: MutableStateFlow<NavDirections?> = MutableStateFlow(null)
    val selectedForm = _selectedForm

    /** Set to a fresh value each time a section or the messages entry is picked in the menu. */
    val selectedFormState = MutableStateFlow<Any?>(null)
}
