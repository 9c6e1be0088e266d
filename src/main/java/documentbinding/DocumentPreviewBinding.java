/*
 * Binds the document preview layout: the toolbar, web view, video view, and the loading and error
 * views, plus three variables (document, web view client and view model). Each setter raises the
 * one dirty bit and requests a rebind; the binding pass then hands the client to the web view and
 * loads the document's URL. The view model is stored for the layout, but this pass does not read
 * it.
 */
package documentbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.bralario.R;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds document_preview_fragment.xml: the document preview (web view for files, video view for audio and video).
 */
public class DocumentPreviewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; the constructor reads slots 1
     * to 7.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.documentToolbar, 1);
        viewIdIndices.put(R.id.webView, 2);
        viewIdIndices.put(R.id.video, 3);
        viewIdIndices.put(R.id.background, 4);
        viewIdIndices.put(R.id.progressBar, 5);
        viewIdIndices.put(R.id.loadingIndicator, 6);
        viewIdIndices.put(R.id.errorView, 7);
    }

    @NonNull
    public final MaterialToolbar documentToolbar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final VideoView video;
    @NonNull
    public final View background;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final MaterialTextView errorView;
    @Nullable
    protected DocumentOptions mDocument;
    @Nullable
    protected WebViewClient mWebViewClient;
    @Nullable
    protected DocumentPreviewViewModel mViewModel;
    public long dirtyFlags = -1;

    public DocumentPreviewBinding(@NonNull View root) {
        // Walks the view tree once into an array of 8 slots, placing views by the ids in
        // viewIdIndices.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIdIndices));
    }

    private DocumentPreviewBinding(@NonNull View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.documentToolbar = (MaterialToolbar) bindings[1];
        this.webView = (WebView) bindings[2];
        this.video = (VideoView) bindings[3];
        this.background = (View) bindings[4];
        this.progressBar = (ProgressBar) bindings[5];
        this.loadingIndicator = (ProgressBar) bindings[6];
        this.errorView = (MaterialTextView) bindings[7];
        setRootTag(root);
        // Starts dirty so the first pass runs even if no variable is ever set.
        invalidateAll();
    }

    @NonNull
    public static DocumentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the binding the data binding library creates for this layout; its root is
        // attached to parent only when attachToParent is set.
        return DataBindingUtil.inflate(inflater, R.layout.document_preview_fragment, parent, attachToParent);
    }

    @Nullable
    public DocumentOptions getDocument() {
        return mDocument;
    }

    public void setDocument(@Nullable DocumentOptions document) {
        this.mDocument = document;
        // The flag changes under this object's lock because hasPendingBindings and executeBindings
        // read and clear it under the same lock.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public void setWebViewClient(@Nullable WebViewClient webViewClient) {
        this.mWebViewClient = webViewClient;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public DocumentPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DocumentPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag before binding, so a setter called during this pass marks the
            // binding dirty again.
            dirtyFlags = 0L;
        }
        if (mWebViewClient != null) {
            webView.setWebViewClient(mWebViewClient);
            // The URL loads only when a client and a document are both set and the web view is
            // visible; a hidden web view loads nothing in this pass.
            if (mDocument != null && webView.getVisibility() == View.VISIBLE) {
                webView.loadUrl(mDocument.getUrl());
            }
        }
    }

    /** The preview's toolbar under the name the preview's handlers use. */
    public MaterialToolbar getToolbar() {
        return documentToolbar;
    }
}
