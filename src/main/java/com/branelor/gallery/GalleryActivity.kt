package com.branelor.gallery

import androidx.viewpager2.adapter.b_2
import app.click.ClickHandler
import com.branelor.core.ui.BaseActivity
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import gallerybinding.GalleryActivityBinding
import app.gallery.GalleryAdapter
import app.gallery.GalleryArgs2
import lambdas.ActivityLambda
import navargs.ArgsLazy

/**
 * The view model is obtained through ArgsLazy with GalleryArgs2, so images and position come from
 * the launch arguments.
 */
class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    val viewModel by ArgsLazy(GalleryArgs2::class, ActivityLambda(21, this))


 override val layoutResId: Int
  get() = R.layout.gallery_activity

 override fun initViews() {
  // A missing image list shows an empty pager rather than failing.
  val images = viewModel.images ?: emptyArray()

  binding.viewPager.adapter = GalleryAdapter(images, Glide.with(this@GalleryActivity))

  binding.viewPager.registerOnPageChangeCallback(b_2(3, this))
  // Passing false jumps straight to the starting page without animating through earlier pages.
  binding.viewPager.setCurrentItem(viewModel.position, false)
  binding.backButton.setOnClickListener(ClickHandler(20, this))
 }
}
