/*
 * Holds the school menu's state: a school list and the current school from use cases, UI texts
 * built from string resources and the organization name, a search flag, and a mediator fed by
 * switching on that flag. The first init block fills the text StateFlows. The second sets the
 * flag, registers the mediator source and launches the loader, and both the source and the loader
 * receive this view model.
 */
package com.branelor.media.organization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import data.SchoolsUseCase
import app.school.CurrentSchoolUseCase
import app.school.model.PageLoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import preferences.SharedPreferencesManager
import resources.ResourceProvider
import schoolsmenu.SchoolsMenuLoader
import app.organization.ui.SchoolsMenuLambda as SchoolsMenuTransform

class SchoolsMenuViewModel(
    sharedPreferencesManager: SharedPreferencesManager,
    resourceProvider: ResourceProvider,
    schoolsUseCase: SchoolsUseCase,
    currentSchoolUseCase: CurrentSchoolUseCase
) :
    BaseViewModel() {
    val preferences = sharedPreferencesManager
    val schoolsUseCase = schoolsUseCase
    val currentSchoolUseCase = currentSchoolUseCase
    /**
     * distinctUntilChanged drops a list equal to the previous one; asLiveData collects only while
     * observed and stops about five seconds after the last observer leaves.
     */
    val schools = schoolsUseCase().distinctUntilChanged().asLiveData()
    val schoolsMediator = MediatorLiveData<Any>()
    val searchQuery = MutableLiveData<Boolean>()
    @JvmField
    val currentSchool = currentSchoolUseCase().filterNotNull().asLiveData()
    val title: MutableStateFlow<String>
    val subtitle: MutableStateFlow<String>
    val seeMySchoolsText: MutableStateFlow<String>
    val seeAllSchoolsText: MutableStateFlow<String>
    val selectSchoolsText: MutableStateFlow<String>
    val selectSchoolsLabel: MutableStateFlow<String>
    val customizeMenuText: MutableStateFlow<String>
    val customizeMenuLabel: MutableStateFlow<String>

    init {
        title = MutableStateFlow(resourceProvider.context.getString(R.string.my_schools_title))
        subtitle = MutableStateFlow(resourceProvider.organizationName())
        seeMySchoolsText = MutableStateFlow(
            formatString(
                resourceProvider.context.getString(R.string.see_my_schools),
                resourceProvider.context.getString(R.string.my_schools_title)
            )
        )
        seeAllSchoolsText = MutableStateFlow(
            formatString(
                resourceProvider.context.getString(R.string.see_all_schools),
                resourceProvider.organizationName()
            )
        )
        selectSchoolsText = MutableStateFlow(
            formatString(
                resourceProvider.context.getString(R.string.select_your_schools),
                resourceProvider.organizationName()
            )
        )
        // This is the same MutableStateFlow instance as selectSchoolsText, so a value set on
        // either is seen through both; customizeMenuLabel is tied to customizeMenuText in the same
        // way.
        selectSchoolsLabel = selectSchoolsText
        customizeMenuText = MutableStateFlow(
            formatString(
                resourceProvider.context.getString(R.string.customize_the_menu_by_choosing_the_schools),
                resourceProvider.organizationName()
            )
        )
        customizeMenuLabel = customizeMenuText
    }

    /**
     * Kotlin runs initializers and init blocks from top to bottom, so this list exists before the
     * second init block hands this object to the transform and the loader.
     */
    val schoolRows: ArrayList<PageLoadState> = arrayListOf()

    init {
        // Set before the source is added, so switchMap has a value to map once the mediator
        // becomes active.
        searchQuery.value = true
        // switchMap swaps in the LiveData that transform code 0 returns for each new flag value;
        // transform code 1 handles every emitted value, but only while schoolsMediator has an
        // active observer.
        schoolsMediator.addSource(
            searchQuery.switchMap { SchoolsMenuTransform(this, 0)(it) as LiveData<Any?> },
            Observer { SchoolsMenuTransform(this, 1)(it) }
        )
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = SchoolsMenuLoader(this, resourceProvider))
    }

    /** Reloads the district's schools; the menu's lists follow the stored list. */
    suspend fun fetchAllSchools() = schoolsUseCase.fetchAllSchools()

    companion object {
        @JvmStatic
        fun formatString(format: String, arg: String): String {
            val formatted = String.format(format, arg)
            return formatted
        }
    }
}
