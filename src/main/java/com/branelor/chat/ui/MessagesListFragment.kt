/*
 * Shows the selected class's chat threads in a paged list and keeps the list current. setupViews
 * subscribes the repository to the class's threads and builds the adapter and its divider. It
 * refreshes the adapter when the selected class changes, when the unread count emits a value other
 * than INITIAL_VALUE, and when another screen posts a result under messages_list_fragment_key.
 * isInitialized follows the adapter's refresh state and gates the scroll back to the top on later
 * load-state changes.
 */
package com.branelor.chat.ui

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MessagesListFragmentBinding
import app.chat.adapters.MessagesListAdapter
import app.core.coroutines.BaseViewModel
import app.core.coroutines.collectWithLifecycle
import com.branelor.bralario.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MessagesListFragment : Hilt_MessagesListFragment<MessagesListFragmentBinding>() {

    override fun getLayoutId(): Int =
        R.layout.messages_list_fragment
    val messagesListViewModel: MessagesListViewModel by viewModels()
    override val viewModel: BaseViewModel
        get() = messagesListViewModel

    lateinit var adapter: MessagesListAdapter
    /**
     * True while the last refresh load state is NotLoading; false while a refresh is loading or
     * has failed.
     */
    var isInitialized = false

    override fun bindViewModel() {
        binding.viewModel = messagesListViewModel
    }

    fun observeClassId() {
        // Reads the selected class once. A later class change only refreshes the adapter, through
        // classesLiveData, and doesn't resubscribe.
        val classId = messagesListViewModel.classesRepository.selectedClassFlow.value.data.classId
        messagesListViewModel.repository.subscribeToThreads(classId)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        // The launch below casts the list's layout manager, so it throws unless
        // messagesRecyclerView already has a LinearLayoutManager when this runs.
        super.onViewCreated(view, savedInstanceState)
        // The threads page in from STARTED (MessagesListStartCoroutine), after the screen follows
        // its view model's navigation commands, so the thread a push names opens.
        viewLifecycleOwner.lifecycleScope.launch(
            block = app.chat.ui.MessagesListStartCoroutine(this, binding.messagesRecyclerView.layoutManager as LinearLayoutManager)
        )
    }

    override fun setupViews() {
        observeClassId()
        binding.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        messagesListViewModel.searchQuery.collectWithLifecycle(viewLifecycleOwner) {
            binding.wardHeaderTextView.text = it
        }

        adapter = MessagesListAdapter(messagesListViewModel).apply {
            addLoadStateListener { isInitialized = it.refresh is LoadState.NotLoading }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.messagesRecyclerView.layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider
            )
        // If the divider drawable can't be loaded, the decoration keeps its default divider
        // instead of a purple30-tinted one.
        if (drawable != null) {
            DrawableCompat.setTint(
                drawable,
                ResourcesCompat.getColor(
                    resources,
                    R.color.purple30,
                    null
                )
            )
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.messagesRecyclerView.addItemDecoration(dividerItemDecoration)
        binding.messagesRecyclerView.adapter = adapter
        // The empty state and the progress follow the list's loads (MessagesStartCollector).
        viewLifecycleOwner.lifecycleScope.launch { app.chat.ui.MessagesStartCollector(this@MessagesListFragment)() }

        binding.newMessageButton.setOnClickListener {
            findNavController().navigate(
                MessagesListFragmentDirections.actionMessagesFragmentToMessagesMessageToFragment()
            )
        }

        messagesListViewModel.classesLiveData.observe(viewLifecycleOwner) {
            // Each emission of the selected class id reloads the list.
            adapter.refresh()
        }

        // collected with the fragment's own lifecycle, not the view's
        messagesListViewModel.unreadCount.collectWithLifecycle(this) {
            // Every count redraws the options menu. unreadCount starts at 0, which equals
            // INITIAL_VALUE, so its first value doesn't refresh the list, and a later drop back to
            // 0 doesn't either; a change to 3 does.
            requireActivity().invalidateOptionsMenu()
            // A new message of the class's threads (class monitor socket) reloads the list.
            if (it != INITIAL_VALUE) adapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Once the first refresh has finished, each later load-state emission scrolls the
                // list to its first row.
                if (isInitialized) {
                    linearLayoutManager.scrollToPosition(0)
                }
            }
        }

        // Any screen that sets a fragment result under this key makes the list reload; the result
        // bundle is ignored.
        setFragmentResultListener("messages_list_fragment_key") { _, _ ->
            adapter.refresh()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
