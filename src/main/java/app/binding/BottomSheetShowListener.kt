/*
 * Configures a bottom sheet dialog when it is shown, choosing the work by the integer type given
 * at construction. Type 0 adds a done-button bar to a filters dialog, types 1 and 2 turn off
 * dragging for the remove-flag and documents dialogs, type 3 adds a floating action button to a
 * news dialog and can open it at full height, and any other type adds a selection bar and search
 * wiring to a selection dialog. Each branch casts the held fragment to the class it expects, so a
 * type paired with the wrong fragment throws a ClassCastException inside onShow.
 */
package app.binding

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.attachments2.FormTextWatcher
import app.click.ClickHandler
import app.tasks.TaskRunnable as DialogRunnable
import filtersbinding.FiltersDialogDoneButtonBinding
import app.selection.SelectionFocusChangeListener
import app.selection.binding.SelectionBarBinding
import items.IdName
import app.util.orFalse
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BottomSheetShowListener(
    dialog: BottomSheetDialog,
    private val fragment: BottomSheetDialogFragment,
    private val type: Int
) : DialogInterface.OnShowListener {

    /**
     * Views are looked up through this dialog in every branch; only type 3 also reads the onShow
     * argument.
     */
    private val dialog: Dialog = dialog

    /**
     * The argument d is used only by type 3, where it is cast to BottomSheetDialog without a null
     * check, so a null d throws there.
     */
    override fun onShow(d: DialogInterface?) {
        when (type) {
            0 -> {
                val filtersDialog = fragment as FiltersBottomSheetDialog
                addAppliedFiltersButton(filtersDialog)
            }

            1 -> {
                val bottomSheetDialog = dialog
                val removeDialog = fragment as RemoveMessageFlagBottomSheetDialog
                // When the Material sheet container is not found, the branch does nothing, and the
                // fragment view is not relaid out either.
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    BottomSheetBehavior.from(it).isDraggable = false
                    removeDialog.view?.requestLayout()
                }
            }

            2 -> {
                val bottomSheetDialog = dialog
                val docDialog = fragment as DocumentsBottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal?.let {
                    BottomSheetBehavior.from(it).isDraggable = false
                    docDialog.view?.requestLayout()
                }
            }

            3 -> {
                val bottomSheetDialog = dialog
                val newsDialog = fragment as NewsDetailsDialogFragment
                // The coordinator comes from d here, not from the held dialog; if it is null, the
                // button is still inflated and shown but never added to a parent.
                val coordinatorLayout = (d as BottomSheetDialog).findViewById<CoordinatorLayout>(R.id.coordinator)
                val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

                // The button is inflated against the coordinator with attachToRoot false so that
                // it gets the coordinator's layout params, and it is then added in a separate
                // call.
                newsDialog.fab = LayoutInflater.from(newsDialog.requireContext()).inflate(
                    R.layout.fab_news, coordinatorLayout, false
                ) as FloatingActionButton
                coordinatorLayout?.addView(newsDialog.fab)

                newsDialog.fab.setOnClickListener(ClickHandler(28, newsDialog))

                // show is posted so that it runs on a later pass of the main loop, after the
                // button has been added.
                newsDialog.fab.post { newsDialog.fab.show() }

                val newsArticle = newsDialog.newsArticle
                // Full-screen mode needs both the article flag and a found sheet; the sheet,
                // scroll view and content all fill their parents, and the web view frame is pinned
                // to the bottom of the anchor view.
                if (newsArticle.shouldOpenFullScreen && bottomSheetInternal != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                    bottomSheetInternal.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    newsDialog.binding.scrollView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    newsDialog.binding.contentLayout.layoutParams.height =
                        ViewGroup.LayoutParams.MATCH_PARENT
                    newsDialog.binding.scrollView.isFillViewport = true
                    // The params are assigned back rather than only edited, because
                    // setLayoutParams also requests a new layout.
                    newsDialog.binding.flWebviewNews.layoutParams =
                        (newsDialog.binding.flWebviewNews.layoutParams as ConstraintLayout.LayoutParams).also {
                            it.bottomToBottom = newsDialog.binding.anchorView.id
                        }
                    // Without this, the sheet would open at its collapsed height even though it
                    // was sized to fill the screen.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            else -> {
                val bottomSheetDialog = dialog
                val selectionDialog = fragment as SelectionBottomSheetDialog<*>
                val coordinatorLayout = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
                selectionDialog.doneBinding = SelectionBarBinding.inflate(
                    LayoutInflater.from(selectionDialog.requireContext()),
                    coordinatorLayout,
                    false
                ).apply { viewModel = selectionDialog.viewModel }
                coordinatorLayout.addView(selectionDialog.doneBinding.root)

                // The height is read in a post because it is zero until the bar has been laid out.
                selectionDialog.doneBinding.root.post {
                    // Keeps the last rows of the list clear of the done bar.
                    val list = selectionDialog.binding.resultList
                    list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, selectionDialog.doneBinding.root.height)
                }

                // In selection mode, the cancel button is relabelled to save.
                if (selectionDialog.viewModel.selectionMode.value) {
                    selectionDialog.doneBinding.cancelButton.text = selectionDialog.getString(R.string.save)
                }

                // The search field and its listeners are set up only when selectAll is true; a
                // null value counts as false through orFalse.
                if (selectionDialog.viewModel.selectAll.value.orFalse()) {
                    selectionDialog.binding.tilSearch.apply {
                        visibility = if (selectionDialog.viewModel.selectAll.value.orFalse())
                            View.VISIBLE else View.GONE
                    }
                    selectionDialog.binding.searchInput.setOnFocusChangeListener(
                        SelectionFocusChangeListener(0, selectionDialog)
                    )
                    // This is a new list made once at show time, and each element is cast to
                    // IdName, so any other element type throws here.
                    val items = selectionDialog.adapter.currentList.map { it as IdName }
                    selectionDialog.binding.searchInput.addTextChangedListener(
                        FormTextWatcher(4, selectionDialog, items)
                    )
                }
            }
        }
    }

    /**
     * Inflates the done-button bar bound to the filters view model and adds it on top of the
     * sheet; the remaining setup is posted as DialogRunnable type 14, so it runs after the bar has
     * been attached.
     */
    private fun addAppliedFiltersButton(filtersDialog: FiltersBottomSheetDialog) {
        val coordinatorLayout = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val binding = FiltersDialogDoneButtonBinding.inflate(
            LayoutInflater.from(filtersDialog.requireContext()),
            coordinatorLayout,
            false
        ).apply { viewModel = filtersDialog.getFiltersViewModel() }
        coordinatorLayout.addView(binding.root)

        binding.root.post(DialogRunnable(14, filtersDialog, binding))
    }
}
