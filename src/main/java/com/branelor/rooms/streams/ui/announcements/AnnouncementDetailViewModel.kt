/*
 * Holds the announcement detail screen's dependencies and state, which the fragment drives
 * directly by launching work with these use cases and dispatchers and writing to _state. Each
 * read-only LiveData exposes its public mutable twin, so observers see every value written there.
 */
package com.branelor.rooms.streams.ui.announcements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import announcementdetails.ObserveAnnouncementDetailsUseCase
import app.core.coroutines.BaseViewModel
import dispatchers.CoroutineDispatchersProvider
import mappers.AnnouncementToModelMapper
import usecases.TranslatePostUseCase

class AnnouncementDetailViewModel(
    val announcementDetailsUseCase: ObserveAnnouncementDetailsUseCase,
    val dispatchersProvider: CoroutineDispatchersProvider,
    val mapper: AnnouncementToModelMapper,

    private val dispatcher: CoroutineDispatchersProvider,
    val workManager: WorkManager,
    val translatePostUseCase: TranslatePostUseCase

) : BaseViewModel() {

    /**
     * Public and mutable so the fragment can replace the state from its own coroutines.
     */
    val _state = MutableLiveData<AnnouncementDetailState>()
    val state: LiveData<AnnouncementDetailState> = _state
    val _events = MutableLiveData<String>()
    val events: LiveData<String> = _events
}
