/*
 * Binds submission history rows into list items and turns taps into navigation. onBindViewHolder
 * fills each row from its SubmissionHistoryUI and from the view model's submission and due date. A
 * tap on the row opens a lone attachment, and the details button opens the detail screen. The late
 * badge compares the row's creation time with the due date through parseUtc. The status icon comes
 * from a block keyed on the history type ordinal, and the status text from a second block keyed on
 * the event ordinal, while onCreateViewHolder inflates one binding per holder.
 */
package app.assignment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding2.SubmissionHistoryListItemBinding
import app.news.ui.DiffCallback
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import com.branelor.bralario.R
import extensions.isTrue
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import app.assignment.model.SubmissionHistoryUI
import submissionmodels.HistoryType
import submissionmodels.SubmissionStatusType
import util.ArgUtils

/**
 * Each row is one SubmissionHistoryUI; the late badge and the details button follow the row's
 * own entry.
 */
class SubmissionHistoryAdapter(private val viewModel: SubmissionHistoryViewModel) :
    ListAdapter<SubmissionHistoryUI, AttachmentViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * One diff callback instance serves every adapter, and ListAdapter uses it to compare the old
     * and new lists passed to submitList.
     */
    companion object {
        val DIFF_CALLBACK = DiffCallback<SubmissionHistoryUI>()
    }

    /**
     * Views are recycled, so every bind sets both listeners afresh and resets the late badge
     * before deciding on it. The listeners capture this row's item, not its position.
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val submission = getItem(position)
        val vm = viewModel

        holder.binding.uiModel = submission
        holder.binding.rootLayout.setOnClickListener {
            // The row tap does nothing unless the entry has exactly one attachment, so with none
            // or several the tap is ignored.
            if (submission.attachments.size == 1) {
                val url = submission.attachments[0].url
                // Only these two URL prefixes go to the Google attachment screen, with the whole
                // attachment object. Any other URL goes to the provider host screen with just its
                // file name and URL.
                if (url.startsWith("https://docs.google.com") || url.startsWith("https://drive.google.com")) {
                    SubmissionHistoryFragmentDirections.actionSubmissionHistoryFragmentToGoogleAttachmentFragment(
                        submission.attachments[0]
                    ).run(
                        holder.itemView::navigateSafe
                    )
                } else {
                    SubmissionHistoryFragmentDirections.actionSubmissionHistoryFragmentToProviderHostFragment(
                        submission.attachments[0].fileName,
                        submission.attachments[0].url
                    ).run(
                        holder.itemView::navigateSafe
                    )
                }
            }
        }
        // Passes this row's entry (its text, feedback and files) as the submission, with the
        // assignment's due date.
        holder.binding.detailsButton.setOnClickListener {
            // If submissionLiveData holds no value, the safe-call copy yields null and null is
            // passed as the submission. Both view model values are read at tap time, not at bind
            // time.
            SubmissionHistoryFragmentDirections.actionSubmissionHistoryFragmentToSubmissionHistoryDetailFragment(
                vm.submissionLiveData.value?.copy(
                    content = ContentUI(
                        id = submission.id,
                        content = submission.submission.content,
                        feedback = submission.submission.feedback,
                        createdAt = submission.createdAt,
                        attachments = submission.attachments
                    ),
                    feedback = submission.submission.feedback
                ),
                vm.dueDateLiveData.value
            ).run(
                holder.itemView::navigateSafe
            )
        }
        // The badge is shown only for a row that turned the work in strictly later
        // than the due date. Equal times do not count as late.
        holder.binding.lateBadge.visibility = View.GONE
        // Only rows of the submission history type can be late; for any other type the badge stays
        // hidden from the reset above.
        if (submission.type == HistoryType.HISTORY_TYPE_SUBMISSION) {
            // A missing or unreadable creation time falls back to the epoch, and a missing or
            // unreadable due date falls back to the latest possible Date, so either gap leaves the
            // row not late. Example: created at 14:07:30 and due at 14:07:00 on the same day in
            // UTC gives late. Created at 14:07:00.9 against a due time of 14:07:00 gives equal
            // seconds once the fraction is dropped, so it is not late.
            val turnedInDate: Date = parseUtc(submission.createdAt) ?: Date(0)
            val dueDate: Date = parseUtc(vm.dueDateLiveData.value) ?: Date(Long.MAX_VALUE)
            if (turnedInDate > dueDate) {
                holder.binding.lateBadge.visibility = View.VISIBLE
            }
        }

        val binding = holder.binding
        // The history type and event enums are matched by their ordinals
        when (submission.type.ordinal) {
            // Type ordinal 1 picks the icon and label from the event ordinal, but each numbered
            // event arm sets them only when statusType matches the constant it checks; otherwise
            // the icon is not set in this bind. Example: event ordinal 5 with SAVED_GRADE gets the
            // gray checkmark.
            1 -> {
                when (submission.status.event.ordinal) {
                    4 -> {
                        if (submission.status.statusType == SubmissionStatusType.MARK_REVIEW_SUBMISSION_CONTENT) {
                            binding.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                            ArgUtils.setStatusLabel(
                                binding.root,
                                R.string.history_status_reviewed,
                                binding.statusIcon
                            )
                        }
                    }

                    5 -> {
                        if (submission.status.statusType == SubmissionStatusType.SAVED_GRADE) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            ArgUtils.setStatusLabel(
                                binding.root,
                                R.string.history_status_published_grade,
                                binding.statusIcon
                            )
                        }
                    }

                    6 -> {
                        if (submission.status.statusType == SubmissionStatusType.PUBLISHED) {
                            binding.statusIcon.setImageResource(R.drawable.ic_teal_checkmark)
                            ArgUtils.setStatusLabel(
                                binding.root,
                                R.string.history_status_published_assignment,
                                binding.statusIcon
                            )
                        }
                    }

                    7 -> {
                        if (submission.status.statusType == SubmissionStatusType.MARK_AS_DONE) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            ArgUtils.setStatusLabel(
                                binding.root,
                                R.string.history_status_done,
                                binding.statusIcon
                            )
                        }
                    }

                    else -> {
                        // Any event ordinal other than 4 to 7 under type 1 gets the gray checkmark
                        // and the unknown label, whatever the statusType.
                        binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                        ArgUtils.setStatusLabel(
                            binding.root,
                            R.string.history_status_unknown,
                            binding.statusIcon
                        )
                    }
                }
            }

            // Type ordinal 2 uses its own event table, where event 0 sets the unknown text and
            // label but no icon.
            2 -> {
                when (submission.status.event.ordinal) {
                    0 -> {
                        binding.statusText.setText(R.string.history_status_unknown)
                        ArgUtils.setStatusLabel(
                            binding.root,
                            R.string.history_status_unknown,
                            binding.statusIcon
                        )
                    }

                    // Events 2 and 3 both get the resubmitted label, and only with statusType
                    // SUBMITTED.
                    2, 3 -> {
                        if (submission.status.statusType == SubmissionStatusType.SUBMITTED) {
                            binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                            ArgUtils.setStatusLabel(
                                binding.root,
                                R.string.history_status_resubmitted,
                                binding.statusIcon
                            )
                        }
                    }

                    else -> {
                        // Other events under type 2 get the unknown text, a gray checkmark and the
                        // unknown label.
                        binding.statusText.setText(R.string.history_status_unknown)
                        binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                        ArgUtils.setStatusLabel(
                            binding.root,
                            R.string.history_status_unknown,
                            binding.statusIcon
                        )
                    }
                }
            }

            // Type ordinals 3 and 4 share one arm that ignores the event and sets the
            // edited-assignment icon and label only for EDITED_ASSIGNMENT.
            3, 4 -> {
                if (submission.status.statusType == SubmissionStatusType.EDITED_ASSIGNMENT) {
                    binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                    ArgUtils.setStatusLabel(
                        binding.root,
                        R.string.history_status_edited_assignment,
                        binding.statusIcon
                    )
                }
            }

            else -> {
                // Type ordinal 0 and any ordinal above 4 fall here.
                binding.statusIcon.setImageResource(R.drawable.ic_gray_checkmark)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_unknown,
                    binding.statusIcon
                )
            }
        }

        // This second block runs for every row after the type block. It sets statusText and calls
        // setStatusLabel again, but it never sets statusIcon, so the icon comes only from the
        // block above while the text comes from here. Example: type 1, event 5 and SAVED_GRADE end
        // with the gray checkmark and the published grade text.
        when (submission.status.event.ordinal) {
            0 -> {
                binding.statusText.setText(R.string.history_status_unknown)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_unknown,
                    binding.statusIcon
                )
            }

            1 -> {
                binding.statusText.setText(R.string.history_status_created)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_created,
                    binding.statusIcon
                )
            }

            2 -> {
                binding.statusText.setText(R.string.history_status_submitted)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_submitted,
                    binding.statusIcon
                )
            }

            3 -> {
                binding.statusText.setText(R.string.history_status_resubmitted)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_resubmitted,
                    binding.statusIcon
                )
            }

            4 -> {
                binding.statusText.setText(R.string.history_status_reviewed)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_reviewed,
                    binding.statusIcon
                )
            }

            5 -> {
                binding.statusText.setText(R.string.history_status_published_grade)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_published_grade,
                    binding.statusIcon
                )
            }

            6 -> {
                binding.statusText.setText(R.string.history_status_published_assignment)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_published_assignment,
                    binding.statusIcon
                )
            }

            7 -> {
                binding.statusText.setText(R.string.history_status_done)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_done,
                    binding.statusIcon
                )
            }

            // Event ordinal 8 reuses the published-assignment text of ordinal 6.
            8 -> {
                binding.statusText.setText(R.string.history_status_published_assignment)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_published_assignment,
                    binding.statusIcon
                )
            }

            else -> {
                // Event ordinals above 8 fall back to the unknown text.
                binding.statusText.setText(R.string.history_status_unknown)
                ArgUtils.setStatusLabel(
                    binding.root,
                    R.string.history_status_unknown,
                    binding.statusIcon
                )
            }
        }
    }

    /**
     * The instant of an ISO-8601 UTC text such as "2024-03-05T14:07:00.123456Z"; the fraction of a
     * second is ignored. Null for a missing or unreadable text.
     */
    private fun parseUtc(text: String?): Date? {
        if (text.isNullOrEmpty()) return null
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between binds. It is set to UTC, so the wall-clock text is read as UTC whatever the
        // device's time zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).apply {
            timeZone = java.util.TimeZone.getTimeZone("UTC")
        }
        return try {
            // take(19) keeps exactly the yyyy-MM-ddTHH:mm:ss part, dropping any fraction and the
            // trailing Z. A text whose leading characters do not match the pattern throws
            // ParseException and yields null.
            format.parse(text.take(19))
        } catch (e: java.text.ParseException) {
            null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding: SubmissionHistoryListItemBinding =
            SubmissionHistoryListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AttachmentViewHolder(binding)
    }
}
