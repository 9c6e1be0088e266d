/*
 * Holds the views of one form row: a container, avatar, arrow icon and title, date and status
 * texts. inflate builds the row from the item_rooms_forms layout through DataBindingUtil, which
 * creates the binding class registered for that layout; no variables are bound, so setVariable
 * rejects every id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFormBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final AppCompatImageView ivItemFormArrow;

    public final ImageView ivAvatar;

    public final AppCompatTextView tvItemFormDate;

    public final AppCompatTextView tvItemFormStatus;

    public final AppCompatTextView tvItemFormTitle;

    public final ConstraintLayout container;

    public ItemFormBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(null, view, 0);
        this.container = constraintLayout;
        this.ivAvatar = imageView;
        this.ivItemFormArrow = appCompatImageView;
        this.tvItemFormDate = appCompatTextView;
        this.tvItemFormStatus = appCompatTextView2;
        this.tvItemFormTitle = appCompatTextView3;
    }

    public static ItemFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the row's root is added to parent; the generic return is
        // inferred as ItemFormBinding, so a different binding type registered for this layout
        // would fail here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.item_rooms_forms, parent, attachToParent);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
