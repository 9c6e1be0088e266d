/*
 * Base for data-bound activities. onCreate sets the bound layout as content and makes the activity
 * the lifecycle owner, so bound LiveData updates. It then calls onBeforeBind, initialize and
 * initViews in that order.
 */
package com.branelor.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: LayoutBinding

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        onBeforeBind()
        initialize()
        initViews()
    }

    open fun initialize() = Unit

    open fun onBeforeBind() = Unit

    abstract fun initViews()
}
