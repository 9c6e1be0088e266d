/*
 * A bottom-sheet picker for country codes. onCreate builds a view model from the navigation
 * arguments (the selected country and the list of countries) and an adapter over that view model.
 * onCreateView inflates the layout, checks that each required child view is present and wraps them
 * in a binding. onViewCreated then connects the list, spacing, search watcher and cancel button,
 * and feeds the view model's filtered countries into the adapter. onCreate must run before any
 * view callback, because countryList and adapter are lateinit.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FragmentAction
import app.click.ClickHandler
import app.decoration.SpacingItemDecoration
import app.login.CountryCodeAdapter
import app.login.ui.CountryCodeSelectorFragmentArgs
import app.login.ui.CountryCodeViewModel
import app.login.ui.NoOpCountryCodeAction
import app.text.FragmentTextWatcher
import app.core.coroutines.DimensionUtils
import app.viewbinding.CountryCodeSelectorBinding
import app.views.ViewLookup
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class CountryCodeSelectorFragment : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var binding: CountryCodeSelectorBinding? = null
    /**
     * Reading viewModel before onCreate assigns this throws UninitializedPropertyAccessException.
     */
    private lateinit var countryList: CountryCodeViewModel
    lateinit var adapter: CountryCodeAdapter

    private val args by navArgs<CountryCodeSelectorFragmentArgs>()

    private val selectorMode = NoOpCountryCodeAction

    /** The picker's view model (built in onCreate). */
    val viewModel: CountryCodeViewModel get() = countryList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The country array from the arguments is copied into a List for the view model, together
        // with the initially selected country.
        countryList = CountryCodeViewModel(
            args.selectedCountry,
            args.countries.toList()
        )
        // The adapter works on the same view model instance, and it gets the fragment's
        // lifecycleScope rather than the view's.
        adapter = CountryCodeAdapter(
            countryList,
            lifecycleScope,
            FragmentAction(7, this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the dialog adds the returned view itself.
        val view = layoutInflater.inflate(
            R.layout.country_code_selector_dialog_fragment,
            container,
            false
        )
        // Each lookup throws through missingView, naming the resource, so a layout that does not
        // match fails here rather than at first use.
        val cancelBtn = ViewLookup.findChildViewById<MaterialButton>(R.id.cancel_btn, view)
            ?: missingView(view, R.id.cancel_btn)
        val recycler = ViewLookup.findChildViewById<RecyclerView>(R.id.countries_rv, view)
            ?: missingView(view, R.id.countries_rv)
        val selector = ViewLookup.findChildViewById<LinearLayout>(R.id.country_code_selector, view)
            ?: missingView(view, R.id.country_code_selector)
        val search = ViewLookup.findChildViewById<TextInputLayout>(R.id.search_container, view)
            ?: missingView(view, R.id.search_container)
        val etSearch = ViewLookup.findChildViewById<TextInputEditText>(R.id.search_et, view)
            ?: missingView(view, R.id.search_et)

        // The cast requires the layout's root to be a NestedScrollView; any other root throws
        // ClassCastException.
        val root = view as NestedScrollView
        binding = CountryCodeSelectorBinding(
            root,
            cancelBtn,
            recycler,
            selector,
            search,
            etSearch
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed views are not kept alive by the fragment.
        binding = null
    }

    companion object {
        /** The key under which the picked country is handed back to the login screen's entry. */
        const val PICKED_COUNTRY = "picked_country"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.countriesRv?.adapter = adapter
        binding?.countriesRv?.addItemDecoration(SpacingItemDecoration(DimensionUtils.toPx(8)))

        binding?.etSearch?.addTextChangedListener(FragmentTextWatcher(2, this))

        binding?.cancelBtn?.setOnClickListener(ClickHandler(4, this))

        // Every list emitted by filteredCountries is handed to the adapter whole, replacing what
        // it showed before.
        lifecycleScope.launch {
            countryList.filteredCountries.collect { countries ->
                adapter.submitList(countries)
            }
        }
    }
}

// Mirrors the view binding failure for a required child view that is absent from the layout.
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
