/*
 * Finds the row's views with mapBindings, the container root in slot 0 and five ids in slots 1 to
 * 5, and hands them to the parent fields. It tags the root with this binding and marks a rebind as
 * owed; executeBindings only clears that mark, under the instance lock, as no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

public final class ItemFormBindingImpl extends ItemFormBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        sViewIds.put(R.id.iv_avatar, 1);
        sViewIds.put(R.id.tv_item_form_title, 2);
        sViewIds.put(R.id.tv_item_form_date, 3);
        sViewIds.put(R.id.tv_item_form_status, 4);
        sViewIds.put(R.id.iv_item_form_arrow, 5);
    }

    public ItemFormBindingImpl(View view) {
        // Six slots: the root plus the five mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewIds));
    }

    private ItemFormBindingImpl(View view, Object[] objArr) {
        // Slots follow sViewIds: for example the title is slot 2 yet the last argument, and the
        // arrow, slot 5, comes third.
        super(view, (ConstraintLayout) objArr[0], (ImageView) objArr[1], (AppCompatImageView) objArr[5], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[2]);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value, here 2, makes hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }
}
