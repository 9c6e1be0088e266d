package com.branelor.chat.ui

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import app.chat.FlagMessageForm
import app.chat.ui.ReportMessageClickListener
import app.chat.ui.ReportMessageFragmentArgs
import app.chat.ui.ReportMessageObserver
import app.chat.ui.ReportReason
import app.chat.ui.ReportReasonListener
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentReportMessageBinding

/**
 * Reports a message of a thread (POST v1/messages/{message_id}/flag with the chosen reason).
 * Submit stays disabled until a reason is chosen and while the report is being sent; a success
 * goes back to the thread, which then confirms the report, and a failure shows an error.
 */
@AndroidEntryPoint
class ReportMessageFragment : Hilt_ReportMessageFragment<FragmentReportMessageBinding>() {

    val navArgs = navArgs<ReportMessageFragmentArgs>()

    /** The thread screen's view model, which sends the report. */
    val messagesViewModel: MessagesThreadViewModel by activityViewModels()

    override val viewModel: BaseViewModel
        get() = messagesViewModel

    /** The report being written: the message and the chosen reason. */
    val reportDraft = FlagMessageForm()

    /** True once the user has picked a reason. */
    private val reasonChosen = MutableLiveData(false)

    override fun getLayoutId(): Int = R.layout.fragment_report_message

    override fun setupViews() {
        reportDraft.id = navArgs.value.item.id
        binding.radioGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        binding.submitButton.setOnClickListener(ReportMessageClickListener(0, this))
        messagesViewModel.isSubmittingReport.observe(viewLifecycleOwner) { ReportMessageObserver(0, this)(it) }
        messagesViewModel.reportStatus.observe(viewLifecycleOwner) { ReportMessageObserver(1, this)(it) }
        reasonChosen.observe(viewLifecycleOwner) { ReportMessageObserver(2, this)(it) }
    }

    fun setReportReason(reason: ReportReason) {
        reportDraft.reasonType = reason.name
        reasonChosen.value = true
    }
}
