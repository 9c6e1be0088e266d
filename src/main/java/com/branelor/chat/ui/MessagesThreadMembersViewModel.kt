/*
 * Holds the members list of the thread members screen, which starts out empty: the fragment posts
 * into the mutable LiveData and observes the read-only one.
 */
package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.chat.repository.ChatRepository2 as ChatRepository
import wardmodels.RoomsInfo as RoomInfo
import app.rooms.wards.WardRepository
import app.chat.ui.MessageMapper

@HiltViewModel
class MessagesThreadMembersViewModel @Inject constructor(
    roomsInfoRepository: WardRepository,
    val messagesThreadRepository: ChatRepository,
    val mapper: MessageMapper
) : BaseViewModel() {

    /**
     * Read once, at construction; later changes to the repository's value are not reflected here.
     */
    val roomInfo: RoomInfo = roomsInfoRepository.roomsInfo.value

    val membersLiveData = MutableLiveData(emptyList<ListUiModel>())

    val members: LiveData<List<ListUiModel>> = membersLiveData
}
