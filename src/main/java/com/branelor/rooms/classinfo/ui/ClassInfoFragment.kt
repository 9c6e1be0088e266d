/*
 * Shows the class info screen. It puts the view model into the data-bound layout, fills a teacher
 * list adapter from the teachers LiveData, and writes roomsText into a text view. A translator
 * icon is shown only for non-English locales. setupViews creates the adapter before it registers
 * the teachers observer, which uses that adapter.
 */
package com.branelor.rooms.classinfo.ui

import android.view.View

import androidx.fragment.app.viewModels

import core.BaseFragment
import app.core.coroutines.BaseViewModel
import extensions.collectWithLifecycle

import classinfo.TeacherListAdapter

import com.branelor.bralario.R

import dagger.hilt.android.AndroidEntryPoint

import app.classinfo.ClassInfoBindingBase

import java.util.Locale

@AndroidEntryPoint
class ClassInfoFragment
    : BaseFragment<ClassInfoBindingBase>() {

    // Set in setupViews; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var adapter: TeacherListAdapter

    private val viewModel: ClassInfoViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getLayoutId(): Int {
        return R.layout.class_info_fragment
    }

    override fun setupViews() {
        with(binding) {
            fragmentName.announceForAccessibility(getString(R.string.title_class_info_fragment))
            adapter = TeacherListAdapter(this@ClassInfoFragment.viewModel)
            teacherList.adapter = adapter
        }

        // The same text goes into contentDescription, so a screen reader speaks the class line
        // exactly as shown.
        viewModel.roomsText.collectWithLifecycle(viewLifecycleOwner) { binding.classInfoText.text = it; binding.classInfoText.contentDescription = it }

        viewModel.teachers.observe(viewLifecycleOwner) { value ->
            adapter.submitList(value)
            // Makes the adapter redraw every row after each new list is handed over.
            adapter.notifyDataSetChanged()
        }

        // The translator icon is only shown for non-English locales
        val visibility =
            with(binding) {
                // Only the language code is compared, so "en-GB" gives "en" and hides the icon,
                // while "fr-FR" shows it.
                if (Locale.getDefault().language != "en") View.VISIBLE else View.GONE
            }

        binding.translatorIcon.visibility = visibility

    }

    override fun onBindingCreated() {
        with(binding) {
            // Gives the layout's data-binding expressions the same view model instance that the
            // code above observes.
            viewModel = this@ClassInfoFragment.viewModel
        }
    }

}
