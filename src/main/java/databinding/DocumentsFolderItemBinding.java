/*
 * Connects one folder row of the documents list to a DocumentFolder. View lookup, dirty marking
 * and rebinding follow the same pattern as the file row, but the table has three slots and binding
 * writes only the folder's name. Both setters raise the one dirty bit, so a change to either one
 * reruns the whole pass.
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
import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds documents_folder_item.xml: a folder row of the documents list (name and the options button).
 */
public class DocumentsFolderItemBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 are read in the constructor, so the slot count passed to mapBindings must
     * exceed 3.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.ivFolderIcon, 1);
        viewIdIndices.put(R.id.tvFolderName, 2);
        viewIdIndices.put(R.id.btnAction, 3);
    }

    @NonNull
    public final AppCompatImageView folderIcon;
    @NonNull
    public final MaterialTextView folderName;
    @NonNull
    public final MaterialButton btnAction;
    @Nullable
    protected DocumentFolder mFolder;
    @Nullable
    protected DocumentsListViewModel mViewModel;
    /**
     * All bits are set until the constructor's invalidateAll sets the flag to 1.
     */
    public long dirtyFlags = -1;

    public DocumentsFolderItemBinding(@NonNull View root) {
        // Four slots, 0 to 3, are enough for the highest index, 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdIndices));
    }

    private DocumentsFolderItemBinding(@NonNull View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.folderIcon = (AppCompatImageView) bindings[1];
        this.folderName = (MaterialTextView) bindings[2];
        this.btnAction = (MaterialButton) bindings[3];
        setRootTag(root);
        // Marks the new binding dirty so its first pass fills the name once a folder is set.
        invalidateAll();
    }

    @NonNull
    public static DocumentsFolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.documents_folder_item, parent, attachToParent);
    }

    @Nullable
    public DocumentFolder getFolder() {
        return mFolder;
    }

    public void setFolder(@Nullable DocumentFolder folder) {
        this.mFolder = folder;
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
        // No observable fields are registered (zero in the super call), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Only the name is written. The icon and the button keep what the layout inflated, and a
        // null folder leaves the previous name in place.
        if (mFolder != null) {
            folderName.setText(mFolder.getFolderName());
        }
    }
}
