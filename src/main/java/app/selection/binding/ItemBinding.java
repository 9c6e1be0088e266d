/*
 * Abstract data-binding base for a plain item row holding one IdName; setItem stores it and calls
 * invalidateAll, so ItemBindingImpl rewrites the title on the next pass.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.IdName;

public abstract class ItemBinding extends ViewDataBinding {
    public static final int STABLE;
    public IdName mItem;

    static {
        STABLE = 0;
    }

    public ItemBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }

    public IdName getItem() {
        return mItem;
    }

    public void setItem(IdName item) {
        mItem = item;
        invalidateAll();
    }
}
