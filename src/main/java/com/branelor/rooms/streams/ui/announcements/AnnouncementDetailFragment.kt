/*
 * Shows one announcement, picked by the id from the navigation arguments, with its attachment list
 * and a toolbar menu that switches between translated and original text. setUpObservers starts
 * collecting the announcement as a flow, maps each value to a model and posts it as new state; the
 * state observer then renders the model and, when present, the translated body. The menu handler
 * either fetches a translation and writes it into the view model's state or puts the original
 * content back.
 */
package com.branelor.rooms.streams.ui.announcements

import android.os.Build
import android.text.Html
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import announcementbinding.AnnouncementDetailBinding
import app.announcements.detail.AnnouncementDetailArgs
import app.attachments.AttachmentAdapter
import app.continuations.result.PostResult
import app.core.coroutines.BaseViewModel
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import models.AnnouncementUI

class AnnouncementDetailFragment :
    Hilt_AnnouncementDetailFragment<AnnouncementDetailBinding>() {

    /**
     * The id comes from the navigation arguments; the delegate reads them on first access.
     */
    private val navArgs: AnnouncementDetailArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.announcement_detail_fragment

    private val detailViewModel: AnnouncementDetailViewModel by viewModels()

    lateinit var adapter: AttachmentAdapter

    override fun initAdapter() {
        adapter = AttachmentAdapter()
    }

    /**
     * Activity-scoped, so the hidden menu set below is shared with every fragment of the same
     * activity that uses this view model.
     */
    private val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    override fun setUpObservers() {

        val announcementId = navArgs.announcementId
        // adapter is lateinit, so initAdapter must already have run or this line throws.
        binding.list.adapter = adapter
        // Load the announcement details and publish them as the screen state
        with(detailViewModel) {
            // Collection follows the view lifecycle and runs on the IO dispatcher, which is why
            // the state is written with postValue rather than value.
            viewLifecycleOwner.lifecycleScope.launch(dispatchersProvider.io) {
                announcementDetailsUseCase.observe(announcementId).map(mapper::domainToModel)
                    .collectLatest { ann ->
                        _state.postValue(AnnouncementDetailState(model = ann))
                    }
            }
            // The opened announcement is marked seen on the server (MarkAnnouncementsAsSeenWorker).
            viewModelScope.launch(dispatchersProvider.io) { app.announcements.detail.MarkAnnouncementSeenCoroutine(this@with, announcementId)() }
        }
        sharedMenuViewModel.setVisible(false)
        binding.translatedBy.isVisible = false
        detailViewModel.state.observe(viewLifecycleOwner) { uiState ->

            app.announcements.detail.AnnouncementDetailUiBinder(this).invoke(uiState.model)
            with(uiState) {
                uiState.translatedContent?.let {
                    showTranslatedContent(it)
                }
            }
        }

        // The event's text is never read; any new value just makes the restore item visible again.
        detailViewModel.events.observe(viewLifecycleOwner) {
            binding.toolbar.menu.getItem(DEFAULT_INDEX).isVisible = true
        }
    }

    companion object {
        /**
         * Menu position of the item that restores the original text; the translate item sits right
         * after it, at DEFAULT_INDEX + 1.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = detailViewModel
        }
    }

    override fun getViewModel(): BaseViewModel = detailViewModel

    fun showTranslatedContent(translatedContent: String) {
        binding.toolbar.menu.getItem(DEFAULT_INDEX).isVisible = true
        binding.toolbar.menu.getItem(DEFAULT_INDEX + 1).isVisible = false
        binding.translatedBy.isVisible = false
        // From API 24 the HTML mode flag is passed; older versions use the single-argument form.
        // The restore branch below also uses this with the original body.
        binding.content.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(translatedContent, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(translatedContent)
        }
    }

    /**
     * Toolbar menu: item 1 translates the announcement (its translated body replaces the content),
     * item 0 shows the original text again.
     */
    fun onToolbarMenuItemClick(menuItem: MenuItem, announcement: AnnouncementUI): Boolean {
        val menu = binding.toolbar.menu
        when (menuItem) {
            // Launched on the view model's main-thread scope, so state can be set with value; a
            // result that is not a PostResult leaves the state, and so the shown text, unchanged.
            menu.getItem(DEFAULT_INDEX + 1) -> detailViewModel.viewModelScope.launch {
                val result = detailViewModel.translatePostUseCase.fetchPost(announcement.id, announcement.type.name)
                if (result is PostResult) {
                    detailViewModel._state.value = AnnouncementDetailState(announcement, result.post.body)
                }
            }
            menu.getItem(DEFAULT_INDEX) -> {
                showTranslatedContent(announcement.content)
                // showTranslatedContent shows item 0 and hides item 1, so these two lines must
                // come after it to flip that back: restore hidden, translate shown.
                menu.getItem(DEFAULT_INDEX).isVisible = false
                menu.getItem(DEFAULT_INDEX + 1).isVisible = true
            }
            else -> return false
        }
        // Only the two known items are consumed; any other item returns false above.
        return true
    }
}
