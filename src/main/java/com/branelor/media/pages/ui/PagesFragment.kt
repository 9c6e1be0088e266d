/*
 * Shows the pages screen in Compose: the fragment's view is a ComposeView that renders PagesScreen
 * from the view model's state.
 */
package com.branelor.media.pages.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.pages.MediaPagesState
import app.pages.PagesScreen
import app.theme.AppTheme

/**
 * The pages of the current school's section as tabs, each page's content in a web view.
 */
class PagesFragment : Hilt_PagesFragment() {

    /**
     * Scoped to this fragment and created on first access, which happens inside the composition.
     */
    val viewModel: PagesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val state by viewModel.stateFlow.collectAsState()
                    // The cast fails if stateFlow holds any other state type; taps go back through
                    // onEvent.
                    PagesScreen(state as MediaPagesState, viewModel::onEvent)
                }
            }
        }
}
