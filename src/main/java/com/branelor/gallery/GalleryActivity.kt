/*
 * Shows the images passed in as navigation arguments in a swipeable pager, starting at the
 * requested position. GalleryAdapter loads each page through Glide. Every page change is announced
 * for accessibility, and the back button gets a ClickHandler.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickHandler
import com.branelor.core.ui.BaseActivity
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import gallerybinding.GalleryActivityBinding
import app.gallery.GalleryAdapter
import app.gallery.GalleryActivityArgs

class GalleryActivity : BaseActivity<GalleryActivityBinding>() {

    val viewModel by navArgs<GalleryActivityArgs>()


 override fun getLayoutResId(): Int =
  R.layout.gallery_activity

 override fun initViews() {
  // A missing images argument gives an empty pager instead of a null data source.
  val images = viewModel.images ?: emptyArray()

  binding.viewPager.adapter = GalleryAdapter(images, Glide.with(this@GalleryActivity))

  binding.viewPager.registerOnPageChangeCallback(PageAnnouncer())
  // The jump to the starting page is made without the smooth-scroll animation.
  binding.viewPager.setCurrentItem(viewModel.position, false)
  binding.backButton.setOnClickListener(ClickHandler(20, this))
 }
 /** Tells accessibility services which image is shown after a swipe. */
 inner class PageAnnouncer : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
   val count = binding.viewPager.adapter?.itemCount ?: 0
   // Positions are zero-based, so position 0 in a pager of 5 is read out as image 1 of 5; with no
   // adapter the count reads 0.
   binding.viewPager.announceForAccessibility(getString(R.string.gallery_image_position, position + 1, count))
  }
 }
}
