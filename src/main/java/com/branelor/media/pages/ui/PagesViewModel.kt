package com.branelor.media.pages.ui

import androidx.lifecycle.viewModelScope
import app.pages.CurrentSchoolChanged
import app.pages.CurrentSectionChanged
import app.pages.MediaPagesState
import app.pages.OnPageSelected
import app.pages.PageSelectedCollector
import app.pages.PagesEvent
import app.pages.PagesEventHandler2
import app.pages.SchoolChangedCollector
import app.pages.SectionChangedCollector
import app.pages.repository.PageRepository
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import events.StateViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The pages screen's state: the school and section names, and the section's pages as tabs with
 * the selected one. A school change renames the school; a section change renames the section
 * and loads its pages through [pageLoader]; a tab tap selects the page.
 */
class PagesViewModel(
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    val pageLoader: PageRepository,
) : StateViewModel<MediaPagesState>(MediaPagesState()) {

    private val handler = PagesEventHandler2(this)

    init {
        viewModelScope.launch {
            currentSchoolUseCase().filterNotNull().distinctUntilChanged().collect {
                onEvent(CurrentSchoolChanged(it))
            }
        }
        viewModelScope.launch {
            currentSectionUseCase().filterNotNull().distinctUntilChanged().collect {
                onEvent(CurrentSectionChanged(it))
            }
        }
    }

    /** Handles [event] under the view model's lock (one event at a time). */
    fun onEvent(event: PagesEvent) {
        viewModelScope.launch {
            when (event) {
                is CurrentSchoolChanged ->
                    SchoolChangedCollector(this@PagesViewModel, handler::handleSchoolChanged)
                        .collectSchoolChangeEvent(event)
                is CurrentSectionChanged ->
                    SectionChangedCollector(this@PagesViewModel, handler::handleSectionChanged)
                        .collectSectionChangeEvent(event)
                is OnPageSelected ->
                    PageSelectedCollector(this@PagesViewModel, handler::handlePageSelected).collect(event)
            }
        }
    }
}
