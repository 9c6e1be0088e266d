/*
 * Abstract data-binding base for a layout bound to a single MaterialCheckBox. It holds the IdName
 * item and the SelectionViewModel that CheckBoxBindingImpl reads when rebinding. Each setter calls
 * invalidateAll, so the next pass recomputes the check state, the text and the listener.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import items.IdName;

import app.selection.SelectionViewModel;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public static final int STABLE;
    public final MaterialCheckBox checkBox;
    public IdName mItem;
    public SelectionViewModel mSelectedItem;

    static {
        STABLE = 0;
    }

    public CheckBoxBinding(View view, MaterialCheckBox checkBox) {
        // The 1 is the number of observable slots; the subclass registers selectedItems in slot 0.
        super(null, view, 1);
        this.checkBox = checkBox;
    }

    public IdName getItem() {
        return mItem;
    }

    public void setItem(IdName item) {
        mItem = item;
        invalidateAll();
    }

    public void setSelectedItem(SelectionViewModel selectionViewModel) {
        mSelectedItem = selectionViewModel;
        invalidateAll();
    }
}
