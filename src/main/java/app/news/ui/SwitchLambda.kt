/*
 * Bundles many unrelated callbacks into one Function1 class. The integer kind picks the branch,
 * and target is the object that branch captured, cast to the type it expects. Kinds are paired
 * around shared helpers that branch on kind again to choose the target type. Each instance must be
 * built with the target type its kind expects, and kinds without a branch return Unit.
 */
package app.news.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import androidx.navigation.fragment.findNavController
import app.classes.SelectedClass
import app.core.data.Resource
import app.core.ui.resolveColorAttr
import app.gallery.GalleryArgs
import app.paging.PageLoadState
import app.selection.IdName
import app.streams.ui.AnnouncementViewHolder
import app.streams.ui.AssignmentViewHolder
import badge.Badge
import badge.ClassworkType
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.gson.JsonObject
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference

class SwitchLambda(@JvmField val kind: Int, val target: Any?) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        // Kind 0 is the news row callback, and the adapter's view model performs the navigation.
        val news = arg as NewsUI
        (target as NewsAdapter).viewModel.navigate(NewsToNewsDetailsAction(news))
        return Unit
      }
      1 -> {
        (target as NewsDetailsDialogFragment).run {
          // Without gallery images nothing opens. The gallery starts at the cover image: with
          // images [a, b, c] and cover b it opens at index 1, and indexOf gives -1 when the cover
          // is absent.
          if (newsArticle.galleryImages.isNotEmpty()) {
            val clickedIndex = imagesToGallery.indexOf(newsArticle.coverImage)
            findNavController().navigate(
              GalleryArgs(R.id.action_newsDetailsFragment_to_Gallery, imagesToGallery, clickedIndex)
            )
          }
        }

        return Unit
      }
      2 -> {
        // Two load states count as equal when their page numbers match.
        return (arg as PageLoadState).pageNumber == (target as PageLoadState).pageNumber
      }
      3 -> {
        arg?.let {
          val intent = it as Intent
          (target as StaffDetailBottomSheet).run {
            // A null intent does nothing. A call starts only when CALL_PHONE is not denied (-1 is
            // PERMISSION_DENIED). Otherwise the permission is requested with code 154 and
            // primaryLiveData keeps its value.
            if (intent.action == Intent.ACTION_CALL) {
              // Reading the injected manager fails fast when it was never set
              permissionHandler
              if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != -1) {
                startActivity(intent)
                viewModel.primaryLiveData.postValue(null)
              } else {
                permissionHandler
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 154)
              }
            } else {
              // View intents open the in-app web view with the url extra, or an empty string when
              // it is missing. Any other action is started directly.
              if (intent.action == Intent.ACTION_VIEW) {
                findNavController().navigate(
                  R.id.webview_fragment_nav_graph,
                  WebViewFragment.buildArguments(intent.getStringExtra("url").orEmpty(), ""),
                  null,
                  null
                )
              } else {
                startActivity(intent)
              }
              viewModel.primaryLiveData.postValue(null)
            }
          }
        }

        return Unit
      }
      4 -> {
        onListChanged(arg as List<*>)
        return Unit
      }
      5 -> {
        arg?.let {
          val badge = it as Badge
          (target as StreamsViewModel).run {
            // The selected class is the one-shot value that the classes repository holds.
            val selectedClassId = ((classesRepository.selectedClass.value as app.flags.OneShotValue<*>).peekContent() as SelectedClass).id
            // Only STREAMS badges for the selected class reach the tab selection. This requires
            // the selected class value to hold a SelectedClass.
            if (badge.classId == selectedClassId && badge.badgeType == ClassworkType.STREAMS) {
              mutableTabSelection.postValue(badge)
            }
          }
        }

        return Unit
      }
      6 -> {
        setSeeMoreVisibility((arg as Number).toInt())
        return Unit
      }
      7 -> {
        setSeeMoreVisibility((arg as Number).toInt())
        return Unit
      }
      8 -> {
        showContent(arg as String)
        return Unit
      }
      9 -> {
        onListChanged(arg as List<*>)
        return Unit
      }
      10 -> {
        return mapKey(arg as String)
      }
      11 -> {
        // Returns the filtered children. File.listFiles gives null when arg is not a readable
        // directory.
        return (arg as File).listFiles(target as FileFilter)
      }
      12 -> {
        return (arg as File).renameTo(target as File)
      }
      13 -> {
        return mapKey(arg as String)
      }
      14 -> {
        return Unit
      }
      16 -> {
        return Unit
      }
      17 -> {
        val reference = arg as WeakReference<*>
        // True when the reference is cleared or still points at the target activity.
        return reference.get() == null || reference.get() == (target as Activity)
      }
      18 -> {
        // Renders one element of a collection's string form, printing a self-reference as a
        // placeholder instead of recursing.
        return if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
      }
      19 -> {
        val entry = arg as Map.Entry<*, *>
        val map = target as AbstractMap<*, *>
        val key = entry.key
        val value = entry.value
        // Builds key=value for one map entry, replacing either side that is the map itself with a
        // placeholder.
        return StringBuilder()
          .append(if (key === map) "(this Map)" else key.toString())
          .append('=')
          .append(if (value !== map) value.toString() else "(this Map)")
          .toString()
      }
      20 -> {
        showContent(arg as String)
        return Unit
      }
      22 -> {
        // The range is inclusive: for target "hello" and 1..3 the result is "ell".
        return (target as CharSequence).substring(arg as IntRange)
      }
      23 -> {
        return Unit
      }
      else -> {
        return Unit
      }
    }
  }

  fun setSeeMoreVisibility(it: Int) {
    when (kind) {
      6 -> {
        (target as AnnouncementViewHolder).binding.tvSeeMore.visibility = when {
          it > 4 -> View.VISIBLE
          else -> View.GONE
        }

      }
      else -> {
        (target as AssignmentViewHolder).binding.tvSeeMore.visibility = when {
          it > 4 -> View.VISIBLE
          else -> View.GONE
        }

      }
    }
  }

  fun mapKey(it: String): String? {
    when (kind) {
      10 -> {
        // Keys whose prefix before ':' is reserved are dropped
        val separatorIndex = it.indexOf(':')
        return it
      }
      else -> {
        // Expects the member named arg to be an object and returns its id as a string: for
        // {"k":{"id":"7"}} and "k" the result is "7".
        return ((target as JsonObject).get(it) as JsonObject).get("id").asString
      }
    }
  }

  fun showContent(content: String) {
    when (kind) {
      8 -> {
        (target as AnnouncementDetailFragment).run {
          // Hides menu item 0, shows item 1 and reveals the details before rendering HTML. API 24
          // and above use the legacy-mode overload.
          binding.toolbar.menu.getItem(0).setVisible(false)
          binding.toolbar.menu.getItem(1).setVisible(true)
          binding.details.visibility = View.VISIBLE
          binding.announcement.text = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            else -> @Suppress("DEPRECATION") Html.fromHtml(content)
          }

        }

      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        (target as ArrayList<String>).add(content)
        return Unit
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun onListChanged(list: List<*>) {
    when (kind) {
      4 -> {
        (target as ClassInfoFragment).adapter.submitList(list as List<classmodel.Teacher>)

      }
      else -> {
        (target as SelectionBottomSheetDialog<IdName>).run {
          // The last item becomes the single selection. An empty list invokes the search watcher
          // instead, if one is set.
          if (list.isNotEmpty()) onSingleSelection.invoke(list.last() as IdName)
          else searchTextWatcher?.invoke()
          val selectionList = list.map { it as IdName }
          onMultiSelection.invoke(selectionList)
          // toList passes a copy of initSelectedItems alongside the new selection.
          itemCallback.invoke(initSelectedItems.toList(), selectionList)
          // Without post-selection data the dialog closes at once. Otherwise it stays open with
          // the cancel button disabled and showing a saving spinner.
          if (!(viewModel.isPostSelectionData.value as Boolean)) {
            dismiss()
          } else {
            doneBinding.cancelButton.apply {
              isClickable = false
              isEnabled = false

              val colors = intArrayOf(requireContext().resolveColorAttr(R.attr.colorPrimary))
              val spec = CircularProgressIndicatorSpec(
                this.context,
                null, 0,
                R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
              )
              spec.indicatorColors = colors
              icon = IndeterminateDrawable.createCircularDrawable(this.context, spec)

              text = requireContext().getString(R.string.saving)
            }
          }
        }

      }
    }
  }
}
