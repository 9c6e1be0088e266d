/*
 * Keeps the attachments sheet's buttons and title in step with five view-model observables: one
 * event StateFlow and four LiveData values. Each observable has a local field id (0 to 4) and a
 * dirty bit (1, 2, 4, 8, 16). onFieldChange sets the bit when its value changes. executeBindings
 * then reads again only the sources whose bit, or the full-rebind bit 64, is set, registers them
 * again and pushes their values into the visibility and text adapters.
 */
package app.attachments.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

import app.adapters.BindingAdapters;
import app.attachments.coroutines.AttachmentsState;
import kotlinx.coroutines.flow.StateFlow;
import app.text.TextBindingAdapters;

public final class AttachmentsDialogBindingImpl extends AttachmentsDialogBinding {

    public static final SparseIntArray viewIds;

    /**
     * Bits 1, 2, 4, 8 and 16 each mark one observable, and 64 forces a full rebind. The field
     * holds all bits until the constructor sets 64.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // tv_title takes slot 8; slots 1 to 7 come from binding tags and slot 0 is the root.
        sparseIntArray.put(R.id.tv_title, 8);
    }

    public AttachmentsDialogBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIds));
    }

    private AttachmentsDialogBindingImpl(View view, Object[] bindings) {
        // The slot order is fixed by the layout tags: 4 cancel, 5 attach, 6 share, 7 delete, 2
        // download, 3 open, and 1 the text that shows the error message.
        super(view, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[1]);
        this.cancelButton.setTag(null);
        this.attachButton.setTag(null);
        this.shareButton.setTag(null);
        this.deleteButton.setTag(null);
        this.downloadButton.setTag(null);
        this.openButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean attachVisible;
        boolean cancelVisible;
        String errorMessage;
        Boolean enabled;
        Boolean valid;
        boolean loading;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing the flags under the lock means a change during this pass sets a new bit and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        AttachmentsDialogViewModel attachmentsDialogViewModel = this.viewModel;
        // 127 covers bits 1 through 64; when none is set, every block below is skipped too.
        if ((127 & dirty) != 0) {
            // Each mask joins one observable's bit with 32 and 64, for example 97 = 1 + 32 + 64,
            // so a full rebind refreshes every source.
            if ((dirty & 97) != 0) {
                StateFlow stateLiveData;
                AttachmentsState attachmentsState;
                if (attachmentsDialogViewModel != null) {
                    stateLiveData = attachmentsDialogViewModel.getEventChannel();
                } else {
                    stateLiveData = null;
                }
                // Registers the flow as local field 0, replacing any flow from an earlier view
                // model, so later emissions reach onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateLiveData);
                if (stateLiveData != null) {
                    attachmentsState = (AttachmentsState) stateLiveData.getValue();
                } else {
                    attachmentsState = null;
                }
                loading = false;
                if (attachmentsState != null) {
                    loading = attachmentsState.loading;
                }
                // A missing model or state counts as not loading, so the attach button shows;
                // state.loading true hides it.
                attachVisible = !loading;
            } else {
                attachVisible = false;
            }
            if ((dirty & 98) != 0) {
                LiveData validLiveData;
                if (attachmentsDialogViewModel != null) {
                    validLiveData = attachmentsDialogViewModel.getValid();
                } else {
                    validLiveData = null;
                }
                // Local field 1; its changes arrive in onChangeViewModelValid.
                updateLiveDataRegistration(1, validLiveData);
                if (validLiveData != null) {
                    valid = (Boolean) validLiveData.getValue();
                } else {
                    valid = null;
                }
            } else {
                valid = null;
            }
            if ((dirty & 100) != 0) {
                LiveData errorMessageLiveData;
                if (attachmentsDialogViewModel != null) {
                    errorMessageLiveData = attachmentsDialogViewModel.getErrorMessage();
                } else {
                    errorMessageLiveData = null;
                }
                updateLiveDataRegistration(2, errorMessageLiveData);
                if (errorMessageLiveData != null) {
                    errorMessage = (String) errorMessageLiveData.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            if ((dirty & 104) != 0) {
                LiveData enabledLiveData;
                if (attachmentsDialogViewModel != null) {
                    enabledLiveData = attachmentsDialogViewModel.getEnabled();
                } else {
                    enabledLiveData = null;
                }
                updateLiveDataRegistration(3, enabledLiveData);
                if (enabledLiveData != null) {
                    enabled = (Boolean) enabledLiveData.getValue();
                } else {
                    enabled = null;
                }
            } else {
                enabled = null;
            }
            if ((dirty & 112) != 0) {
                LiveData allImagesLiveData;
                if (attachmentsDialogViewModel != null) {
                    allImagesLiveData = attachmentsDialogViewModel.getAllImages();
                } else {
                    allImagesLiveData = null;
                }
                updateLiveDataRegistration(4, allImagesLiveData);
                // safeUnbox turns null into false, so a missing or null value shows cancel and
                // download, and allImages true hides both.
                cancelVisible = !ViewDataBinding.safeUnbox(allImagesLiveData != null ? (Boolean) allImagesLiveData.getValue() : null);
            } else {
                cancelVisible = false;
            }
        } else {
            // These defaults are never applied, because each adapter call below is gated by the
            // same mask as its value.
            cancelVisible = false;
            errorMessage = null;
            valid = null;
            enabled = null;
            attachVisible = false;
        }
        if ((dirty & 112) != 0) {
            // Cancel and download always share the same visibility.
            BindingAdapters.setVisible(this.cancelButton, cancelVisible);
            BindingAdapters.setVisible(this.downloadButton, cancelVisible);
        }
        if ((dirty & 97) != 0) {
            BindingAdapters.setVisible(this.attachButton, attachVisible);
        }
        if ((dirty & 104) != 0) {
            // Share and delete follow enabled as given, including null.
            BindingAdapters.setVisible(this.shareButton, enabled);
            BindingAdapters.setVisible(this.deleteButton, enabled);
        }
        if ((dirty & 98) != 0) {
            BindingAdapters.setVisible(this.openButton, valid);
        }
        if ((dirty & 100) != 0) {
            // Guarded by the platform SDK level that the data binding runtime reports.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(errorMessage);
            }
            // The error message is set as the text and also as the content description.
            TextBindingAdapters.bindText(this.titleText, errorMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id used in executeBindings. fieldId 0 means the whole
        // value changed, and returning true asks the framework to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading(fieldId);
            case 1:
                return onChangeViewModelValid(fieldId);
            case 2:
                return onChangeViewModelErrorMessage(fieldId);
            case 3:
                return onChangeViewModelEnabled(fieldId);
            case 4:
                // allImages changed, so bit 16 refreshes cancel and download.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Sets bit 4 so the title text and its description refresh.
     */
    public final boolean onChangeViewModelErrorMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8 so share and delete refresh.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 so the open button refreshes.
     */
    public final boolean onChangeViewModelValid(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the event StateFlow; bit 1 makes the next pass read its loading flag again
     * for the attach button.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model arrives only through setViewModel.
        return false;
    }
}
