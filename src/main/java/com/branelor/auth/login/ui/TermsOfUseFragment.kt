package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.login.ui.TermsOfUseClickListener
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.TermsOfUseFragmentBinding
import extensions.collectWithLifecycle
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {
    var binding: TermsOfUseFragmentBinding? = null
    private val viewModel by viewModels<TermsOfUseViewModel>()

    val termsViewModel: TermsOfUseViewModel get() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TermsOfUseFragmentBinding.inflate(layoutInflater, container, false).let {
            binding = it
            it.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An initial scale of 1 percent, together with the wide viewport and overview mode below,
        // opens the page zoomed out to the screen width.
        binding?.wvTermsOfUse?.setInitialScale(1)
        binding?.wvTermsOfUse?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        lifecycleScope.launch {
            viewModel.text.collect { html ->
                binding?.wvTermsOfUse?.loadData(html, "text/html", "UTF-8")
            }
        }

        binding?.btnAcceptTermsOfUse?.setOnClickListener(TermsOfUseClickListener(this, 1))

        // Enable accepting once the terms have been scrolled to the end
        binding?.wvTermsOfUse?.setOnScrollChangeListener { v, _, _, _, _ ->
            val webView = v as WebView
            // contentHeight is in CSS pixels, so it is multiplied by scale. Example: contentHeight
            // 1000 at scale 2.0 gives 2000, and scrollY 1200 plus a height of 800 reaches 2000,
            // which enables the button.
            binding?.btnAcceptTermsOfUse?.isEnabled =
                webView.scrollY + webView.measuredHeight >= (webView.contentHeight * webView.scale).roundToInt()
        }
        // Closing declines the terms, which signs out, then goes back to the login screen under this one.
        binding?.btnClose?.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { viewModel.authRepository.declineTerms().collect { }; findNavController().popBackStack() }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { }
    }

    /**
     * Pops back to onBoardingFragment and keeps it on the stack. It is registered with
     * viewLifecycleOwner, so it is dropped with the view.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack(R.id.onBoardingFragment, false)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
