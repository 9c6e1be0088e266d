/*
 * Builds the country list from three resource arrays matched by index and publishes it to the view
 * model shared with the parent fragment, with the US entry as the default. A coroutine mirrors the
 * selected country into the code field. Tapping that field opens the picker, and the pick comes
 * back through the loginFragment back stack entry's saved state. Sending joins the extension with
 * the typed number. The binding exists from onCreateView until onDestroyView.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginPhoneBinding
import java.util.Locale
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    /**
     * Scoped to the parent fragment, so sibling pages under the same parent share this view model
     * instance.
     */
    val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })
    var binding: LoginPhoneBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Flags, extensions, names and codes are matched by position
        val flags = listOf(R.drawable.flag_us)
        val extensions = context.resources.getStringArray(R.array.country_extensions_by_country_code)
        val names = context.resources.getStringArray(R.array.country_names_by_code)
        val codes = context.resources.getStringArray(R.array.country_codes_a_z)
        val countryCodes = ArrayList<CountryCode>()
        // The name at index i pairs with codes[i] and extensions[i], so those arrays must be at
        // least as long as names. Only the entry whose code equals Locale.US.country ("US") gets a
        // flag; every other entry gets 0.
        names.mapIndexed { index, name ->
            countryCodes.add(CountryCode(name, if (codes[index] == Locale.US.country) flags[0] else 0, extensions[index], codes[index]))
        }
        viewModel.countryCodes.value = countryCodes
        // Logs each entry it checks and stops at the first US match. If there is no match,
        // countryCode keeps whatever value it already had.
        countryCodes.firstOrNull {
            Logger.d("Filter Country: $it")
            it.countryCode == Locale.US.country
        }?.let { viewModel.countryCode.value = it }

        lifecycleScope.launch {
            viewModel.countryCode.collect { code ->
                code ?: return@collect
                Logger.d("Update Country Code: $code")
                // The false argument sets the text without running the AutoCompleteTextView
                // filter.
                binding?.countryCodeEt?.setText(code.countryCodeNumber, false)
            }
        }

        // The country field opens the country picker; its pick comes back through the login
        // screen's back stack entry.
        binding?.countryCodeEt?.setOnClickListener {
            findNavController().navigate(
                R.id.countryCodeSelectorFragment,
                bundleOf("countries" to countryCodes.toTypedArray(), "selectedCountry" to viewModel.countryCode.value)
            )
        }
        findNavController().getBackStackEntry(R.id.loginFragment).savedStateHandle
            .getLiveData<CountryCode>(CountryCodeSelectorFragment.PICKED_COUNTRY)
            .observe(viewLifecycleOwner) { viewModel.countryCode.value = it }
        binding?.phoneNumberEt?.doAfterTextChanged {
            viewModel.phoneNumber = it?.toString().orEmpty()
        }
        binding?.sendAuthCodeBtn?.setOnClickListener {
            // For example, extension "1" and typed "5551234" produce "15551234".
            val phone = "${viewModel.countryCode.value?.countryCodeNumber}${viewModel.phoneNumber}"
            viewModel.checkPhone(phone)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view is destroyed, so later binding?. calls do nothing.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginPhoneBinding.inflate(layoutInflater)
        return binding!!.root
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
