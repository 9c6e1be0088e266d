package com.branelor.attachments

import androidx.databinding.ViewDataBinding
import core.BaseFragment

/** Base of the attachment viewer: sets up its toolbar along with the views. */
abstract class Hilt_AttachmentViewerFragment<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun setupToolbar()

    override fun initViews() {
        setupToolbar()
    }
}
