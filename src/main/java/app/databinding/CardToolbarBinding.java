package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds a card, a toolbar and an expandable description, set once in the constructor.
 */
public abstract class CardToolbarBinding extends r_2 {

    public final CardView card;

    public final MaterialToolbar toolbar;

    public final ExpandableTextView tvDescription;

    /**
     * Positional order is card, toolbar, description.
     */
    public CardToolbarBinding(View view, CardView cardView, MaterialToolbar materialToolbar, ExpandableTextView expandableTextView) {
        super(0, view, null);
        this.card = cardView;
        this.toolbar = materialToolbar;
        this.tvDescription = expandableTextView;
    }
}
