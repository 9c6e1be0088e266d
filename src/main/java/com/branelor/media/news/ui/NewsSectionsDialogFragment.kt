package com.branelor.media.news.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.filters.FilterSelection
import com.branelor.bralario.R
import items.IdName

/**
 * The news filter: the news section's categories ([ARG_OPTIONS]) and "All". The pick is handed
 * back to the news screen as a fragment result under [REQUEST_KEY]: a [FilterSelection], or null
 * for "All".
 */
class NewsSectionsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val options = (arguments?.getSerializable(ARG_OPTIONS) as? ArrayList<IdName>).orEmpty()
        val names = listOf(getString(R.string.news_filter_all)) + options.map { it.name }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.news_filter_title)
            .setItems(names.toTypedArray()) { _, which ->
                val selection = if (which == 0) null else options[which - 1].let { FilterSelection(it.id, it.name) }
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_SELECTION to selection))
            }
            .create()
    }

    companion object {
        const val REQUEST_KEY = "news_sections_filter"
        const val KEY_SELECTION = "selection"
        const val ARG_OPTIONS = "options"

        /** The filter over [options], the news section's categories. */
        fun newInstance(options: List<IdName>): NewsSectionsDialogFragment =
            NewsSectionsDialogFragment().apply {
                arguments = bundleOf(ARG_OPTIONS to ArrayList(options))
            }
    }
}
