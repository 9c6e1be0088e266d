/*
 * Shows activity log entries in a RecyclerView, each inflated from EarnedPointsItemBindingBase
 * into an ActivityLogViewHolder. onBindViewHolder fills the time, points text and title from the
 * item at that position. DIFF_CALLBACK lets the list adapter base work out which entries changed
 * when a new list is submitted.
 */
package pbis.notes

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EarnedPointsItemBindingBase
import com.branelor.bralario.R
import kotlin.math.abs
import models.ActivityLogItem
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase

class ActivityLogAdapter(
    diffCallback: DiffUtil.ItemCallback<ActivityLogItem> = DIFF_CALLBACK
) : ListAdapterBase<ActivityLogItem, RecyclerView.ViewHolder>(diffCallback = diffCallback) {

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        return ActivityLogViewHolder(
            binding = EarnedPointsItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast assumes every holder came from createHolder; any other holder type makes the
        // bind throw.
        holder as ActivityLogViewHolder
        val note = getItem(position) as ActivityLogItem

        holder.binding.apply {
            timeStamp.text = note.timeStamp
            // The view shows how long ago the entry was, from its time.
            app.core.coroutines.DimensionUtils.parseDate(note.timeStamp)?.let { timeStamp.setTime(it.time) }
            val index = earnedPoints
            // Negative and reward entries pass the absolute points, so -5 and 5 both fill the
            // string as 5. Positive entries pass the points as they are.
            val text = when (note.type) {

                "INCENTIVE_POSITIVE" -> index.context.getString(R.string.positive_incentive_text_log, note.points).format()
                "INCENTIVE_NEGATIVE" -> index.context.getString(R.string.negative_incentive_text_log, abs(note.points)).format()
                "INCENTIVE_REWARD" -> index.context.getString(R.string.rewards_incentive_text_log, abs(note.points)).format()
                else -> null
            }
            // Unknown incentive types leave the points text untouched
            if (text != null) {
                index.text = text
            }

            incentiveTitle.text = note.title
        }

    }
    companion object {
        /**
         * Two entries count as the same item only when their index matches and they are fully
         * equal. So any changed field makes the entry look removed and re-added rather than
         * updated.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActivityLogItem>() {
            override fun areItemsTheSame(oldItem: ActivityLogItem, newItem: ActivityLogItem) =
                oldItem.index == newItem.index && oldItem == newItem

            override fun areContentsTheSame(oldItem: ActivityLogItem, newItem: ActivityLogItem) =
                oldItem == newItem
        }
    }
}
