/*
 * Declares the binding for the attachment viewer inflated from attachment_viewer_fragment. It
 * holds a close button, progress bar, toolbar and WebView, plus a view model and a String callback
 * field that the layout's expressions can read. inflate returns AttachmentViewBindingImpl, which
 * supplies setViewModel.
 */
package app.attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import com.branelor.attachments.AttachmentViewViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AttachmentViewBinding extends ViewDataBinding {
    public final FloatingActionButton closeButton;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    /**
     * A plain public field, so writing it schedules no rebind.
     */
    public kotlin.jvm.functions.Function1<String, kotlin.Unit> webViewClient;
    public final WebView webView;
    public AttachmentViewViewModel viewModel;

    public AttachmentViewBinding(View view, FloatingActionButton closeButton, ProgressBar progressBar, MaterialToolbar toolbar, WebView webView) {
        // Reserves three observable local fields for the subclass's registrations.
        super(null, view, 3);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(AttachmentViewViewModel viewModel);

    /**
     * Inflates the viewer (layout attachment_viewer_fragment) and binds it.
     */
    public static AttachmentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent by hand only when asked, which requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.attachment_viewer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new AttachmentViewBindingImpl(view);
    }
}
