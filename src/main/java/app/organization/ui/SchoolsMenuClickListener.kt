/*
 * Handles the schools bottom sheet's buttons, chosen by type, by switching the sheet between a
 * browse view and a subscribe view. Type 0 records in shared preferences that the subscribe button
 * was tapped, stops the dialog's animator and shows the subscribe elements. Type 1 dismisses the
 * dialog. Any other type reloads all schools in the view model's scope and returns the sheet to
 * the browse view with its title reset.
 */
package app.organization.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.bralario.R
import kotlinx.coroutines.launch

class SchoolsMenuClickListener(val dialog: SchoolsMenuBottomSheetDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val editor = dialog.viewModel.preferences.sharedPreferences.edit()
                // SchoolsMenuListObserver reads this flag and stops showing the hint snackbar and
                // pulse animation once it is true.
                editor.putBoolean("subscribe_to_schools_button_tapped", true)
                editor.apply()
                // Cancels the pulse that SchoolsMenuListObserver may have started; it does nothing
                // if no animator was ever created.
                dialog.animator?.cancel()
                dialog.bottomSheetBinding.apply {
                    schoolElements.visibility = View.GONE
                    subscribeElements.visibility = View.VISIBLE
                    btnCancel.visibility = View.GONE
                    btnSecondary.visibility = View.VISIBLE
                    btnDone.visibility = View.VISIBLE
                    subscribeSchoolsButton.visibility = View.GONE
                    val str = dialog.getString(R.string.subscribe_to_schools)
                    subscribeSchoolsTitle.text = str
                }
            }
            1 -> dialog.dismiss()
            else -> {
                val model = dialog.viewModel
                model.viewModelScope.launch { model.fetchAllSchools() }
                dialog.bottomSheetBinding.apply {
                    // The search text is cleared so the browse view opens with an empty query.
                    searchEditText.text?.clear()
                    schoolElements.visibility = View.VISIBLE
                    subscribeElements.visibility = View.GONE
                    btnDone.visibility = View.GONE
                    btnSecondary.visibility = View.GONE
                    btnCancel.visibility = View.VISIBLE
                    subscribeSchoolsButton.visibility = View.VISIBLE
                    val str = dialog.getString(R.string.all_organizations)
                    subscribeSchoolsTitle.text = str
                }
            }
        }
    }
}
