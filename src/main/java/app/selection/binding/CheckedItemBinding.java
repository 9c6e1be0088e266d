/*
 * Abstract data-binding base for a layout bound to one AppCompatCheckedTextView, holding the
 * IdName item and the SelectionViewModel read by CheckedItemBindingImpl. setItem forces a full
 * rebind, while setViewModel is left to the subclass, which marks only its own dirty bit.
 */
package app.selection.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import items.IdName;

import app.selection.SelectionViewModel;

public abstract class CheckedItemBinding extends ViewDataBinding {
    public static final int STABLE;
    public final AppCompatCheckedTextView checkedView;
    public IdName mItem;
    public SelectionViewModel mSelectedItem;

    static {
        STABLE = 0;
    }

    public abstract void setViewModel(SelectionViewModel selectionViewModel);

    public CheckedItemBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        super(null, view, 1);
        this.checkedView = appCompatCheckedTextView;
    }

    public void setItem(IdName item) {
        mItem = item;
        invalidateAll();
    }
}
