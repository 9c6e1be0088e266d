/*
 * Lists reward goals, each row showing an icon loaded by Glide, a name and a formatted value. A
 * selected reward uses the primary, dark and grey50 colors; an unselected one shows all three in
 * grey40. The caller passes in the diff callback, and DIFF_CALLBACK is one ready-made instance.
 */
package pbis.notes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.news.ui.DiffCallback
import recyclerbase.ListAdapterBase
import app.ui.binding.RewardItemBindingBase
import com.branelor.bralario.R
import com.bumptech.glide.Glide

class RewardAdapter(
    diffCallback: DiffUtil.ItemCallback<RewardUI>,
) : ListAdapterBase<RewardUI, RewardViewHolder>(diffCallback) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RewardUI> = DiffCallback<RewardUI>(8)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val redeemableGoalUI = getItem(position)
        val binding = holder.binding

        with(binding.rewardIcon) {
            // The color filter is set on the ImageView, not on a drawable, so it also tints the
            // image that Glide puts in afterwards.
            setColorFilter(ContextCompat.getColor(context, if (redeemableGoalUI.isSelected) R.color.colorPrimary else R.color.grey40))

            Glide.with(context)
                .load(redeemableGoalUI.iconUrl)
                .centerCrop()
                .into(this)
        }
        binding.rewardName.apply {
            text = redeemableGoalUI.name
            setTextColor(ContextCompat.getColor(context, if (redeemableGoalUI.isSelected) R.color.darkBlack else R.color.grey40))
        }

        binding.rewardValue.apply {
            // String.format uses the device's default locale to fill the value into the
            // reward_value_format resource.
            text = String.format(context.getString(R.string.reward_value_format), redeemableGoalUI.value)
            setTextColor(ContextCompat.getColor(context, if (redeemableGoalUI.isSelected) R.color.grey50 else R.color.grey40))
        }
    }

    override fun createHolder(parent: androidx.recyclerview.widget.RecyclerView, viewType: Int): RewardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = RewardItemBindingBase.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }
}
