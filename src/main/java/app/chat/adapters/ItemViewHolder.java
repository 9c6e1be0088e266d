/*
 * Binds a list item View to a ViewHolderBase and adds no state or behaviour of its own.
 */
package app.chat.adapters;

import android.view.View;
import recycler.ViewHolderBase;

public final class ItemViewHolder extends ViewHolderBase {
    public ItemViewHolder(View view) {
        super(view);
    }
}
