/*
 * Fills one announcement's data-binding layout with its text, attachments, a see-more toggle and a
 * translate button. StreamsAdapter creates this holder for the announcement layout and calls
 * bindAnnouncement from onBindViewHolder. A click on the translate button goes to that adapter
 * through a ClickDispatcher. Clicks on the root, the description and the see-more label share a
 * single dispatcher bound to this holder. executePendingBindings runs last, so the bound values
 * are applied before the method returns.
 */
package app.streams.ui

import android.view.View
import androidx.core.content.ContextCompat
import app.news.ui.SwitchLambda
import com.branelor.bralario.R
import app.ui.adapters.ClickDispatcher
import fi.AnnouncementStreamListItemBinding
import hi.AnnouncementItem
import recyclerbase.LifecycleViewHolder

class AnnouncementViewHolder(
    val adapter: StreamsAdapter,
    val binding: AnnouncementStreamListItemBinding
) : LifecycleViewHolder(binding) {

    fun bindAnnouncement(item: AnnouncementItem) {
        binding.setItem(item)
        // The translate button appears only when the language of the device's default locale is
        // not English.
        binding.btnTranslate.visibility = if (java.util.Locale.getDefault().language != "en") View.VISIBLE else View.GONE
        if (item.attachments.isNotEmpty()) {
            binding.attachmentsView.setAttachments(item.attachments)
        }
        // The label reads see-less while the description is expanded and see-more otherwise,
        // judged from the view's state before setExpandableText runs.
        val seeLess = itemView.context.getString(R.string.see_less).takeIf { !binding.tvDescription.collapsed }
        val seeMore = itemView.context.getString(R.string.see_more)
        binding.tvSeeMore.text = seeLess ?: seeMore
        // The original text is shown unless the item is currently translated
        binding.tvDescription.setExpandableText(
            item.description.takeIf { !item.isTranslated } ?: item.translatedDescription,
            true,
            true,
            false,
            SwitchLambda(6, this)
        )
        binding.tvDescription.contentDescription = binding.tvDescription.text
        // The text is read back from the view after setExpandableText, so an empty description or
        // translation hides the field.
        binding.tvDescription.visibility = if (binding.tvDescription.text.isNotEmpty()) View.VISIBLE else View.GONE
        if (item.isTranslated) {
            binding.btnTranslate.setIcon(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_undo))
        } else {
            binding.btnTranslate.setIcon(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_language_24))
        }
        binding.btnTranslate.setOnClickListener(ClickDispatcher(19, adapter, item))
        val onClickListener = ClickDispatcher(20, this, item)
        binding.root.setOnClickListener(onClickListener)
        binding.tvDescription.setOnClickListener(onClickListener)
        binding.tvSeeMore.setOnClickListener(onClickListener)
        binding.executePendingBindings()
    }
}
