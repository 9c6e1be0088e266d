package app.chat.ui

import androidx.lifecycle.Observer
import com.branelor.chat.ui.MessagesThreadViewModel
import java.util.Locale

/**
 * caseIndex 0 filters the list for a query; any other value registers a new instance with
 * caseIndex 0 as the searchQuery observer on messagesMediator.
 */
internal class ThreadSearchLambda(
    val viewModel: MessagesThreadViewModel,
    private val caseIndex : Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                // Input must be a non-null String; null throws here.
                val formattedQuery = (input as String?)!!.lowercase(Locale.getDefault()).trim()
                // Filtering starts at three characters; shorter queries show the full list
                val filteredList = if (formattedQuery.length >= 3) {
                    // With no trigger value, a long query yields an empty list, while a short one
                    // passes the null through.
                    viewModel.messagesTrigger.value?.filter {
                        it.fullName.lowercase(Locale.getDefault()).contains(formattedQuery)
                    }?.toList() ?: emptyList()
                } else {
                    viewModel.messagesTrigger.value
                }
                viewModel.messagesMediator.value = filteredList
            }
            else -> {
                viewModel.messagesMediator.addSource(viewModel.searchQuery, Observer(ThreadSearchLambda(viewModel, 0)))
            }
        }
    }
}

/** The search runs over the contacts of the new-thread screen, which the trigger list holds. */
private val Any.fullName: String get() = (this as com.branelor.chat.ui.models.RecipientUI).fullName
