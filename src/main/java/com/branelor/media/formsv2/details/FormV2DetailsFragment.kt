/*
 * Shows one form's questions in a list, with a header built from the navigation arguments (close
 * date, description and name). Submit, back and e-mail validation are wired to
 * FormV2DetailsViewModel. The adapter is made once with the view model and reused for each new
 * view; setupViews attaches it and subscribes to the view model's flows and LiveData, which redraw
 * rows, scroll the list, toggle the submit button and navigate. Several sources set the submit
 * button's enabled and visible state, so whichever fires last decides it. The signer's address is
 * kept in currentEmail and passed to authenticateEmail.
 */
package com.branelor.media.formsv2.details

import android.os.Build
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.core.coroutines.BaseViewModel
import base.collectWithLifecycle
import base.convertTime
import base.hideKeyboard
import base.showTwoButtonAlert
import com.branelor.bralario.R
import com.branelor.media.formsv2.details.models.FormHeaderUI
import dagger.hilt.android.AndroidEntryPoint
import extensions.orFalse
import forms.ui.FormV2DetailsFragmentArgs
import ud.FormQuestionAdapter as IndividualFormAdapter
import forms.ui.showAttachmentsSheet
import forms.ui.refreshAttachmentsView
import app.forms.binding.FormV2DetailsFragmentBinding
import kotlinx.coroutines.launch
import links.ClickableLinkMovementMethod
import util.getApptegyDateFormat
import util.isNotNullOrEmpty

@AndroidEntryPoint
class FormV2DetailsFragment : BaseFragment<FormV2DetailsFragmentBinding>() {

    val viewModel: FormV2DetailsViewModel by viewModels()
    val args: FormV2DetailsFragmentArgs by navArgs()
    /**
     * setupViews uses this adapter, so it must be assigned before setupViews runs.
     */
    lateinit var individualFormAdapter: IndividualFormAdapter
    /**
     * Set from the loaded user payload, the verifiedEmail flow and a non-blank EmailValidation
     * address; the last of these to arrive wins.
     */
    var currentEmail: String = ""

    override val layoutId: Int
        get() = R.layout.form_v2_details_fragment

    override fun onPause() {
        super.onPause()
        // The window belongs to the activity. Below API 30, setupViews switches it to
        // ADJUST_RESIZE, and pausing this screen puts it back to ADJUST_PAN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * As Hilt's base of an entry point does, the screen's views inflate in the fragment's context
     * wrapper, through which the time rows reach the activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: android.os.Bundle?): android.view.LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let {
            it.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(it, this))
        }

    override fun onFragmentCreated() {
        // The guard keeps the first adapter if this runs again, so row state built on it is not
        // lost.
        if (!::individualFormAdapter.isInitialized) {
            individualFormAdapter = IndividualFormAdapter(viewModel)
        }
        // The privacy policy link and title come from resources and are stored on the view model.
        viewModel.viewModelPrivacyUrl = getString(R.string.privacy_policy_url)
        viewModel.viewModelPrivacyTitle = getString(R.string.privacy_policy_title)
    }

    override fun setupViews() {

        // Only a true value reads the payload; a null payload or progress state leaves
        // currentEmail unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isUserInformationLoaded
                .collect { isLoaded ->
                    if (isLoaded) {
                        val payload = viewModel.formProgressState.value?.payload
                        if (payload != null) {
                            currentEmail = payload.email
                        }
                    }
                }
        }

        // This uses the fragment's lifecycleScope, not the view's, so collection goes on until the
        // fragment is destroyed. Each emission redraws every row.
        lifecycleScope.launch {
            viewModel.validationRequestState.collect {
                individualFormAdapter.notifyDataSetChanged()
            }
        }

        // The close-date row is shown only for a non-empty date, which is formatted with the
        // header date pattern.
        binding.closeDateLayout.isVisible = args.form.closeDate.isNotNullOrEmpty()
        if (args.form.closeDate.isNotNullOrEmpty()) {
            binding.tvCloseDate.text = convertTime(
                args.form.closeDate,
                getApptegyDateFormat().headerDate
            )
        }
        // The description shows only when non-empty: expandable text, tappable links and a
        // background tinted with colorPrimary.
        binding.tvFormDescription.apply {
            isVisible = args.form.description.isNotNullOrEmpty()
            if (args.form.description.isNotNullOrEmpty()) {
                setExpandableText(args.form.description)
                movementMethod = ClickableLinkMovementMethod().apply {
                    onLinkClick = {
                    }
                }
                val context = binding.root.context
                background = ContextCompat.getDrawable(context, R.drawable.form_description_background)
                background.setTint(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }

        // On API 30 and up, the list is padded by the keyboard height instead of the window being
        // resized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
            binding.root.setOnApplyWindowInsetsListener { root, insets ->
                val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, root)
                // For example, a keyboard 800 px tall gives 800 px of bottom padding and hides
                // submit; a closed keyboard gives 0 and shows it again.
                val imeBottom = insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom

                binding.recyclerView.updatePadding(
                    bottom = imeBottom
                )
                // The isVisible checks only assign a value when the state actually changes.
                if (imeBottom > 0) {
                    if (binding.btnSubmit.isVisible) {
                        binding.btnSubmit.isVisible = false
                    }
                } else {
                    if (!binding.btnSubmit.isVisible) {
                        binding.btnSubmit.isVisible = true
                    }
                }

                insets
            }
        } else {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = individualFormAdapter
        // A file row's attach button opens the attachments sheet; the date and time rows show
        // their pickers on this screen.
        individualFormAdapter.onInputClicked = { holder -> viewLifecycleOwner.lifecycleScope.launch { showAttachmentsSheet(holder) } }
        individualFormAdapter.childFragmentManager = childFragmentManager
        binding.recyclerView.setHasFixedSize(false)
        // The questions the view model loads are listed, with their count.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.elements.collect { forms.ui.QuestionCountLambda(this@FormV2DetailsFragment).invokeSuspend(it) }
        }
        // Returning false passes every touch on, so the list still scrolls normally.
        binding.recyclerView.setOnTouchListener { _, _ -> false }

        binding.btnSubmit.setOnClickListener {
            forms.ui.FormClickListener(individualFormAdapter, 0).onClick(it)
        }

        // Registered with this fragment as owner and enabled, so every back press while it is
        // started goes through confirmExit.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            }
        )

        // Submit is disabled while the form loads; formProgressState and errorState can enable it
        // again later.
        viewModel.isFormLoading.collectWithLifecycle(viewLifecycleOwner) { isLoading ->
            binding.btnSubmit.isEnabled = !isLoading
        }

        viewModel.formSubmission.collectWithLifecycle(viewLifecycleOwner) {
            individualFormAdapter.notifyDataSetChanged()
        }

        // A null progress disables submit; any non-null value enables it.
        viewModel.formProgressState.observe(viewLifecycleOwner, Observer { progress ->
            binding.btnSubmit.isEnabled = progress != null
        })

        // This competes with the keyboard insets listener for the button's visibility.
        viewModel.showVerificationCodeView.observe(
            viewLifecycleOwner,
            Observer { show ->
                binding.btnSubmit.isVisible = !show
            }
        )

        // Any value, whatever its content, leaves the screen.
        viewModel.formSubmitted.observe(
            viewLifecycleOwner,
            Observer {
                findNavController().navigateUp()
            }
        )

        // Both errorState observers get each error, in the order they are registered: this one
        // first re-enables submit.
        viewModel.errorState.observe(viewLifecycleOwner, Observer {
            binding.btnSubmit.isEnabled = true
        })
        // A sent form shows its name and closes; a failed one shows the error.
        viewModel.errorState.observe(viewLifecycleOwner, Observer { forms.ui.FormV2DetailsObserver(this, 4).invoke(it) })
        // A form with nothing answered is refused.
        viewModel.mutableEvent.observe(viewLifecycleOwner, Observer { forms.ui.FormV2DetailsObserver(this, 1).invoke(it) })

        // Every value redraws all rows, whether or not it carries a position to scroll to.
        viewModel.showDeclineReason.observe(viewLifecycleOwner, Observer {
            individualFormAdapter.notifyDataSetChanged()
            // The list scrolls to the first required question left unanswered.
            it?.take()?.let { required -> binding.recyclerView.scrollToPosition(required.position) }
        })

        // A verified address replaces any earlier value of currentEmail.
        viewModel.verifiedEmail.collectWithLifecycle(viewLifecycleOwner) { email ->
            currentEmail = email
        }

        // An approval records its date on the consent question (FragmentResultListener kind 0).
        setFragmentResultListener("Approved") { key, bundle ->
            forms.ui.FragmentResultListener(this, 0).invoke(key, bundle)
        }

        setFragmentResultListener("EmailValidation") { _, bundle ->
            val email = bundle.getString("otp_email")
            // A missing or blank address keeps the earlier one. For example, otp_email "" with
            // otp_validated true authenticates the previous currentEmail.
            if (!email.isNullOrBlank()) {
                currentEmail = email
            }
            // Only a validated code sends the form, with the validated address.
            if (bundle.getBoolean("otp_validated")) viewModel.authenticateEmail(currentEmail)
        }

        // A consent question's approve button opens the disclosure agreement for that question.
        viewModel.navigation.collectWithLifecycle(viewLifecycleOwner) { request ->
            if (request is forms.ui.PageNavigationCollector) {
                // The request's page and question indexes are paired to open that question.
                forms.ui.openQuestionCoroutine(forms.ui.IntPair(request.pageIndex, request.questionIndex), this)
            }
        }

        // A form with an approved or required consent first validates the signer's e-mail.
        viewModel.mutableCloseDate.observe(viewLifecycleOwner, Observer { event ->
            event?.take()?.let { forms.ui.FormV2DetailsObserver(this, 2).invoke(it) }
        })

        // The form's brand colours the form and its header shows the form's name (FormColorLambda);
        // the header shows once the brand has a colour (BrandingCollector).
        viewModel.mutableSnackbar.collectWithLifecycle(viewLifecycleOwner) { brand ->
            if (brand is forms.models.BrandApproval) {
                // The header gets the form's name and the brand colour, passed twice; any emission
                // that is not a BrandApproval is ignored.
                forms.ui.FormColorLambda(this).invokeSuspend(FormHeaderUI(args.form.name, null, brand.color, brand.color))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { forms.ui.BrandingCollector(this@FormV2DetailsFragment).collect() }

        // Scrolls the list to a row the view model asks for.
        viewModel.scrollToItem.collectWithLifecycle(viewLifecycleOwner) { position ->
            binding.recyclerView.smoothScrollToPosition(position)
        }

        // Redraws only the one row at that position.
        viewModel.updatedItemPosition.collectWithLifecycle(viewLifecycleOwner) { position ->
            individualFormAdapter.notifyItemChanged(position)
        }
        // A file question's row is redrawn when its files change (a file removed from its list); posted,
        // so that the attachments sheet's message, handed over as it closes, stays the row's first payload.
        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.attachmentsChanged.collect { refreshAttachmentsView(it) } }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        val collapsingToolbar = binding.collapsingToolbar
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * Hides the keyboard, then cancels the form and leaves the screen. If any question is
     * answered, the user is asked to confirm first.
     */
    fun confirmExit() {
        hideKeyboard(binding.root)
        // An empty item list gives false, so the screen is left without asking.
        val hasAnsweredFields = viewModel.formItems.value.any { it.isAnswered }.orFalse()
        if (hasAnsweredFields) {
            requireContext().showTwoButtonAlert(
                R.string.forms_exit_title,
                R.string.forms_exit_message
            ) {
                viewModel.cancel()
                findNavController().navigateUp()
            }
        } else {
            viewModel.cancel()
            findNavController().navigateUp()
        }
    }
}
