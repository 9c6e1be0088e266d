/*
 * Gives the document options sheet typed access to its five option rows and holds a
 * DocumentOptions value. The constructor finds the rows through the id-to-slot table and marks the
 * binding dirty. Setting the options raises the dirty bit and requests a rebind. The binding pass
 * only clears that bit and writes nothing to the views. The rows and the stored options are
 * reached through the public fields and getDocumentOptions.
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
import com.branelor.bralario.R;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds documents_interaction_dialog.xml: the document options sheet (download, download and share, share, open, copy link).
 */
public class DocumentsInteractionDialogBinding extends ViewDataBinding {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        // Each option row gets its own slot from 1 to 5, matching the casts in the private
        // constructor.
        viewIdIndices.put(R.id.listOptionDownloadDocument, 1);
        viewIdIndices.put(R.id.listOptionDownloadShareDocument, 2);
        viewIdIndices.put(R.id.listOptionShareDocument, 3);
        viewIdIndices.put(R.id.listOptionOpenDocument, 4);
        viewIdIndices.put(R.id.listOptionCopy, 5);
    }

    @NonNull
    public final MaterialTextView listOptionDownloadDocument;
    @NonNull
    public final MaterialTextView listOptionDownloadShareDocument;
    @NonNull
    public final MaterialTextView listOptionShareDocument;
    @NonNull
    public final MaterialTextView listOptionOpenDocument;
    @NonNull
    public final MaterialTextView listOptionCopy;
    @Nullable
    protected DocumentOptions mDocumentOptions;
    public long dirtyFlags = -1;

    public DocumentsInteractionDialogBinding(@NonNull View root) {
        // Six slots (0 to 5) hold the highest index, 5.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdIndices));
    }

    private DocumentsInteractionDialogBinding(@NonNull View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.listOptionDownloadDocument = (MaterialTextView) bindings[1];
        this.listOptionDownloadShareDocument = (MaterialTextView) bindings[2];
        this.listOptionShareDocument = (MaterialTextView) bindings[3];
        this.listOptionOpenDocument = (MaterialTextView) bindings[4];
        this.listOptionCopy = (MaterialTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DocumentsInteractionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.documents_interaction_dialog, parent, attachToParent);
    }

    @Nullable
    public DocumentOptions getDocumentOptions() {
        return mDocumentOptions;
    }

    /**
     * Raising the bit makes hasPendingBindings true until the next pass. The stored value stays
     * readable through getDocumentOptions.
     */
    public void setDocumentOptions(@Nullable DocumentOptions documentOptions) {
        this.mDocumentOptions = documentOptions;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so the options can be set only through setDocumentOptions.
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
        // Resetting the flag is the pass's only effect. It keeps hasPendingBindings false until
        // the next setter or invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
