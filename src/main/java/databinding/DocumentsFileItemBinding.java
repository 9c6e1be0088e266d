/*
 * Connects one file row of the documents list to a DocumentFile. The constructor resolves the
 * icon, name, size and button views through the id-to-slot table, then marks the binding dirty so
 * a first pass is scheduled. Setting the file or the view model stores it, raises the single dirty
 * bit and requests a rebind. executeBindings clears that bit and, when a file is set, writes its
 * name, size and icon. Every method that reads or writes the flag does so inside synchronized
 * (this).
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.bralario.R;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds documents_file_item.xml: a file row of the documents list (name, size and the options button).
 */
public class DocumentsFileItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
     * back slots 1 to 4, so every index here must stay below the slot count passed to mapBindings.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.ivFileIcon, 1);
        viewIdIndices.put(R.id.tvFileName, 2);
        viewIdIndices.put(R.id.tvFileSize, 3);
        viewIdIndices.put(R.id.btnAction, 4);
    }

    @NonNull
    public final AppCompatImageView fileIcon;
    @NonNull
    public final MaterialTextView fileName;
    @NonNull
    public final MaterialTextView fileSize;
    @NonNull
    public final MaterialButton btnAction;
    @Nullable
    protected DocumentFile mFile;
    @Nullable
    protected DocumentsListViewModel mViewModel;
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 1, the only bit
     * that any setter raises.
     */
    public long dirtyFlags = -1;

    public DocumentsFileItemBinding(@NonNull View root) {
        // Five slots, 0 to 4, cover the highest index in the table. The nulls mean there is no
        // binding component and no included layouts.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, viewIdIndices));
    }

    private DocumentsFileItemBinding(@NonNull View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange never reports a change.
        super((Object) null, root, 0);
        this.fileIcon = (AppCompatImageView) bindings[1];
        this.fileName = (MaterialTextView) bindings[2];
        this.fileSize = (MaterialTextView) bindings[3];
        this.btnAction = (MaterialButton) bindings[4];
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DocumentsFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.documents_file_item, parent, attachToParent);
    }

    @Nullable
    public DocumentFile getFile() {
        return mFile;
    }

    public void setFile(@Nullable DocumentFile file) {
        this.mFile = file;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Nullable
    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DocumentsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variables are set only through the typed setters, so a generic set by id reports that it
        // was not handled.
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
            dirtyFlags = 0L;
        }
        // A null file clears nothing, so the views keep whatever the last bound file wrote.
        if (mFile != null) {
            fileName.setText(mFile.getName());
            fileSize.setText(mFile.getFileSize());
            // The icon tells the file's type by its extension.
            viewadapters.ViewBindingAdapters.setFileIcon(fileIcon, mFile.getFileExtension());
        }
    }
}
