/*
 * Updates the streams screen for each translation result. A success hides the progress, shows a
 * snackbar naming the language and redraws the translated row. An error hides the progress, and
 * any other result shows it.
 */
package streams.ui

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.bralario.R
import extensions.showSnackbar
import models.StreamUi
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

internal suspend fun collectTranslationResult(
    result: ValueSource<*>,
    fragment: StreamsFragment
) {
    if (result is LocalizedSuccess) {
        val posts = result.data as StreamUi
        fragment.binding.translationProgress.visibility = View.GONE
        showSnackbar(
            fragment.binding.root,
            String.format(
                fragment.resources.getString(R.string.success_translating_post),
                posts.language.name
            )
        )
        // Find the translated post in the loaded items and redraw its row
        val items = fragment.adapter.snapshot()
        // A linear search by id, in which null placeholders never match a non-null id. With items
        // [A, null, B] and B translated, the index climbs to 2 and row 2 is redrawn. With no
        // match, foundIndex stays -1 and nothing is redrawn.
        var index: Int? = null
        val iterator: Iterator<*> = items.iterator()
        var foundIndex = -1
        var currentIndex = 0
        while (iterator.hasNext()) {
            val item = iterator.next() as StreamUi?
            if (item?.id != posts.id) {
                currentIndex++
            } else {
                foundIndex = currentIndex
                break
            }
        }
        if (foundIndex >= 0) {
            index = foundIndex
        }
        if (index != null) {
            // peek does not trigger loading, and the id is checked again before that row is
            // redrawn.
            val existingPost = fragment.adapter.peek(index)
            if (existingPost != null && existingPost.id == posts.id) {
                fragment.adapter.notifyItemChanged(index)
            }
        }
    }
    if (result !is ErrorWithStringRes && result !is LocalizedSuccess) {
        fragment.binding.translationProgress.visibility = View.VISIBLE
    }
    if (result is ErrorWithStringRes) {
        fragment.binding.translationProgress.visibility = View.GONE
    }
}
