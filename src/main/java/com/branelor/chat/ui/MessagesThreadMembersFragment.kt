/*
 * Lists the people of a chat thread. loadMembers fetches the threads for the id in the navigation
 * arguments, gathers their participants so each person appears once, and posts the result to the
 * view model. setupViews observes that list into the adapter, and the toolbar's navigation button
 * goes back.
 */
package com.branelor.chat.ui

import adapters.ThreadMembersAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.MessagesThreadMembersFragmentBinding
import kotlinx.coroutines.launch
import app.chat.ui.MessagesThreadMembersFragmentArgs

@AndroidEntryPoint
class MessagesThreadMembersFragment :
    Hilt_MessagesThreadMembersFragment<MessagesThreadMembersFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.messages_thread_members_fragment

    override val viewModel: BaseViewModel get() = membersViewModel

    private val membersArgs: MessagesThreadMembersFragmentArgs by navArgs()

    private val membersViewModel: MessagesThreadMembersViewModel by viewModels()

    override fun setupViews() {
        val adapter = ThreadMembersAdapter()
        membersViewModel.members.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding.rvMembers.adapter = adapter
        binding.toolbarChatMember.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Runs in the view model's scope, so the fetch survives view recreation; postValue is used
     * because the value is set from the coroutine.
     */
    override fun loadMembers() {
        val model = membersViewModel
        val threadId = membersArgs.threadId
        model.viewModelScope.launch {
            model.membersLiveData.postValue(
                model.messagesThreadRepository.getThreadMembers(
                    model.mapper.mapDtoProxyToIdList(threadId)
                ).mapToMembersList()
            )
        }
    }

    /** The members of the loaded threads, each person once. */
    private fun List<model.ChatThreadModel>.mapToMembersList(): List<ListUiModel> =
        flatMap { membersViewModel.mapper.toThreadUI(it).participants }.distinctBy { it.id }
}
