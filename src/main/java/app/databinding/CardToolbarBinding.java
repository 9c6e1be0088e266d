/*
 * Holds the card, toolbar and expandable description views of a card-with-toolbar layout for
 * screens to use directly. No variables are bound, so setVariable rejects every id and
 * invalidateAll only asks for another rebind pass.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class CardToolbarBinding extends ViewDataBinding {

    public final CardView card;

    public final MaterialToolbar toolbar;

    public final ExpandableTextView tvDescription;

    public CardToolbarBinding(View view, CardView cardView, MaterialToolbar materialToolbar, ExpandableTextView expandableTextView) {
        // Passes no binding component and zero observed fields, since nothing here is watched for
        // changes.
        super(null, view, 0);
        this.card = cardView;
        this.toolbar = materialToolbar;
        this.tvDescription = expandableTextView;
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
