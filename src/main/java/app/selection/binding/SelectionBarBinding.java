/*
 * Abstract data-binding base for the selection bar, keeping its LinearLayout, one MaterialButton
 * and the SelectionViewModel. inflate inflates the selection_bar layout and wraps it in
 * SelectionBarBindingImpl, and setViewModel stores the model and forces a full rebind.
 */
package app.selection.binding;
import com.branelor.bralario.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.selection.SelectionViewModel;

public abstract class SelectionBarBinding extends ViewDataBinding {
    public static final int STABLE;
    public final MaterialButton cancelButton;
    public SelectionViewModel mViewModel;
    public final LinearLayout selectionLayout;

    static {
        STABLE = 0;
    }

    public SelectionBarBinding(View view, MaterialButton cancelButton, LinearLayout linearLayout) {
        // Zero observable slots: the bar reads view-model values only at click time and never
        // observes them.
        super(null, view, 0);
        this.cancelButton = cancelButton;
        this.selectionLayout = linearLayout;
    }

    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(SelectionViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public static SelectionBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SelectionBarBindingImpl(inflater.inflate(R.layout.selection_bar, parent, attachToParent));
    }
}
