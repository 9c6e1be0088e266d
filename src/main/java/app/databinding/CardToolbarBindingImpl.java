package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.bralario.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class CardToolbarBindingImpl extends CardToolbarBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 3 come from here; slot 0 is the root, giving the count 4.
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.card, 2);
        sViewIds.put(R.id.tv_description, 3);
    }

    public CardToolbarBindingImpl(View view) {
        this(view, r_2.k(view, 4, sViewIds));
    }

    private CardToolbarBindingImpl(View view, Object[] objArr) {
        // Slot 2 is the card and slot 1 the toolbar, the reverse of the parameter order.
        super(view, (CardView) objArr[2], (MaterialToolbar) objArr[1], (ExpandableTextView) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero start makes h return true until e resets the flags.
            this.dirtyFlags = 1;
        }
        o();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean m(int i10, int i11, Object obj) {
        return false;
    }
}
