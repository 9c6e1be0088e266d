/*
 * Row holder keeping the owning ClassAdapter and its ClassItemBinding together.
 */
package app.velvorio

import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ClassItemBinding
import recycler.ViewHolderBase

class ClassViewHolder(
    val mAdapter: ClassAdapter,
    val mBinding: ClassItemBinding,
) : ViewHolderBase(mBinding.root as ConstraintLayout)
