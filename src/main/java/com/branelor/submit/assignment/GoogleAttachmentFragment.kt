package com.branelor.submit.assignment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attachment.AttachmentUI
import com.branelor.bralario.R

/**
 * A Google Docs or Drive file of the submission history (action submissionHistoryFragment to
 * googleAttachmentFragment, argument "attachment"): its name, and the document at its url.
 */
class GoogleAttachmentFragment : Fragment(R.layout.google_attachment_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val attachment = requireArguments().getParcelable<AttachmentUI>("attachment") ?: AttachmentUI()
        view.findViewById<TextView>(R.id.tv_title).text = attachment.fileName
        view.findViewById<WebView>(R.id.web_view).loadUrl(attachment.url)
    }
}
