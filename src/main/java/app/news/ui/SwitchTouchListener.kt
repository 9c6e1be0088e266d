/*
 * Supplies touch handlers selected by kind. On the news details web view, it opens the gallery at
 * a tapped image. On a search view, it clears focus when the soft input mode is adjust-nothing.
 * Otherwise it runs a timed step on a dropdown end-icon delegate. Every branch returns false, so
 * the view still handles the touch.
 */
package app.news.ui

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import app.gallery.GalleryArgs
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.bralario.R
import com.google.android.material.search.SearchView

class SwitchTouchListener(@JvmField val kind: Int, val target: Any?) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    when (kind) {
      0 -> {
        (target as NewsDetailsDialogFragment).run {

          when (event?.action) {
            MotionEvent.ACTION_UP -> {
              val result = binding.webviewSnippet.hitTestResult

              // For an image hit, extra holds the image URL, which gives the gallery start index,
              // or -1 if it is not listed.
              if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                val clickedIndex = imagesToGallery.indexOf(result.extra)
                findNavController().navigate(
                  GalleryArgs(R.id.action_newsDetailsFragment_to_Gallery, imagesToGallery, clickedIndex)
                )
              }
            }
          }

          return false
        }

      }
      1 -> {
        (target as SearchView).run {
          if (softInputMode == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            clearFocusAndHideKeyboard()
          }
        }

        return false
      }
      else -> {
        val handler = target as com.google.android.material.textfield.DropdownMenuEndIconDelegate
        when (event!!.action) {
          MotionEvent.ACTION_UP -> {
            val timeDiff = System.currentTimeMillis() - handler.o

            // The flag is cleared unless the previous touch was within the last 300 ms
            if (timeDiff < 0L || timeDiff > 300L) {
              handler.m = false
            }

            handler.u()
            handler.m = true
            handler.o = System.currentTimeMillis()
          }
        }

        return false
      }
    }
  }
}
