/*
 * Holds a submission history list item binding and uses its root as the item view.
 */
package app.assignment.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubmissionHistoryListItemBinding

class AttachmentViewHolder(val binding: SubmissionHistoryListItemBinding) :
  RecyclerView.ViewHolder(binding.root)
