/*
 * Row holder keeping the owning FeatureAdapter and its FeatureItemBinding together.
 */
package app.velvorio

import androidx.constraintlayout.widget.ConstraintLayout
import bindings.FeatureItemBinding
import recycler.ViewHolderBase

class FeatureViewHolder(
    val mAdapter: FeatureAdapter,
    val mBinding: FeatureItemBinding,
) : ViewHolderBase(mBinding.root as ConstraintLayout)
