/*
 * Binds the document details screen: the toolbar, and a text view showing the view model's
 * document detail one field per line. The view model is set through setViewModel, and its detail
 * LiveData is registered as local field 0. dirtyFlags records what changed until executeBindings
 * rebuilds the text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.branelor.bralario.R;
import com.branelor.materials.documents.ui.DocumentDetailsViewModel;
import com.branelor.materials.documents.ui.models.DocumentDetail;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds document_details_fragment.xml: the document details screen.
 */
public class DocumentDetailsBinding extends ViewDataBinding {
    /**
     * Maps each bound view id to its slot in the array that mapBindings fills: the toolbar at 1
     * and the text at 2.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.documentDetailsToolbar, 1);
        viewIdIndices.put(R.id.tvDocumentDetails, 2);
    }

    @NonNull
    public final MaterialToolbar documentDetailsToolbar;
    @NonNull
    public final MaterialTextView detailsText;
    @Nullable
    protected DocumentDetailsViewModel mViewModel;
    /**
     * Bit 1 marks a new view model and bit 2 a changed detail. The starting value of -1 marks
     * everything pending before the first pass.
     */
    public long dirtyFlags = -1;

    public DocumentDetailsBinding(@NonNull View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdIndices));
    }

    private DocumentDetailsBinding(@NonNull View root, Object[] bindings) {
        // One local field observer, used for the detail LiveData.
        super((Object) null, root, 1);
        this.documentDetailsToolbar = (MaterialToolbar) bindings[1];
        this.detailsText = (MaterialTextView) bindings[2];
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static DocumentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.document_details_fragment, parent, attachToParent);
    }

    @Nullable
    public DocumentDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DocumentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marked under the same lock that hasPendingBindings and executeBindings take.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every variable id, so the view model can only be given through setViewModel.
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
        // Field 0 is the view model's details; a new value rebinds the text.
        if (localFieldId != 0) return false;
        // Returning true asks the library for a rebind.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /** The details, one a line: name, type, created, updated, size, owner and location. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change arriving during the pass marks the binding dirty
            // again.
            dirtyFlags = 0L;
        }
        LiveData<DocumentDetail> details = mViewModel == null ? null : mViewModel.getDetailFlow();
        // Registers the detail LiveData as local field 0, replacing any earlier registration. A
        // null view model clears it.
        updateLiveDataRegistration(0, details);
        DocumentDetail detail = details == null ? null : details.getValue();
        // Without a detail, the previous text stays as it is.
        if (detail == null) return;
        StringBuilder text = new StringBuilder();
        for (String line : new String[] {detail.getName(), detail.getMimeType(), detail.getCreatedAt(), detail.getUpdatedAt(),
                detail.getSize(), detail.getOwner().getName(), detail.getLocation()}) {
            // Null or empty fields are skipped, and newlines go only between shown fields. For
            // example, a name Report.pdf, no type and size 2 MB give Report.pdf and 2 MB on two
            // lines.
            if (line != null && !line.isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(line);
        }
        detailsText.setText(text);
    }
}
