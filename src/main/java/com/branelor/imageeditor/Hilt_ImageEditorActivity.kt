package com.branelor.imageeditor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dispatchers.CoroutineDispatchersProvider

/**
 * Base of the image editor: registers the activity results before the screen starts, then sets
 * the data-bound layout, binds the view model and sets up the views.
 */
abstract class Hilt_ImageEditorActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: LayoutBinding

    /** The dispatchers the editor's work runs on. */
    val dispatchers = CoroutineDispatchersProvider()

    abstract val layoutResId: Int

    abstract fun initViews()

    open fun bindViewModel() = Unit

    open fun registerActivityResult() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActivityResult()
        binding = DataBindingUtil.setContentView(this, layoutResId)
        binding.lifecycleOwner = this
        bindViewModel()
        initViews()
    }
}
