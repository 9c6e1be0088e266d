/*
 * Toggles whether a stream item shows its translation, fetching the translation only when none is
 * stored yet, and reports each step on the view model's event flow. A LoadingState is emitted
 * first in every case. Either LocalizedSuccess or ErrorWithStringRes may follow.
 */
package streams.ui

import com.branelor.rooms.streams.ui.StreamsViewModel

import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess

import hi.StreamItem

import app.continuations.result.ErrorMessageResult
import app.continuations.result.PostResult

suspend fun handleAnnouncementAction(viewModel: StreamsViewModel, item: StreamItem) {
    viewModel.eventFlow.emit(LoadingState(item))
    // A non-empty translatedBody counts as a cached translation, so showing or hiding it flips the
    // flag without a network call.
    if (item.showTranslation || item.translatedBody.isNotEmpty()) {
        item.showTranslation = !item.showTranslation
        viewModel.eventFlow.emit(LocalizedSuccess(item))
    } else {
        val response = viewModel.translatePostUseCase.fetchPost(item.id(), item.type.toString())
        when (response) {
            is PostResult -> {
                // The translated text is stored on the item before the flag flips, so later
                // toggles reuse it.
                item.translatedBody = response.post.body
                item.translatedTitle = response.post.title
                item.showTranslation = !item.showTranslation
                viewModel.eventFlow.emit(LocalizedSuccess(item))
            }

            is ErrorMessageResult -> {
                // On error the item's flags and text stay unchanged.
                viewModel.eventFlow.emit(ErrorWithStringRes(item, response.message.toString()))
            }
        }
    }
}
