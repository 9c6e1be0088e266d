/*
 * Abstract binding for a subscribe-schools screen that exposes its buttons, container, search
 * field, two recycler views, floating button and title as final view references. It has no
 * variables and observes no data.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SubscribeSchoolsBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;
    public final MaterialButton btnDone;
    public final MaterialButton btnCancel;
    public final MaterialButton btnSecondary;
    public final ConstraintLayout rlContainer;
    public final RecyclerView rvSchoolElements;
    public final TextInputEditText searchEditText;
    public final RecyclerView subscribeElements;
    public final FloatingActionButton subscribeSchoolsButton;
    public final TextView subscribeSchoolsTitle;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Parameter order differs from field order: cancel comes before done, and the search field
     * comes before the first RecyclerView. Subclasses must pass views in this parameter order.
     */
    public SubscribeSchoolsBinding(final View view, final MaterialButton btnCancel, final MaterialButton btnDone, final MaterialButton btnSecondary, final ConstraintLayout rlContainer, final TextInputEditText searchEditText, final RecyclerView rvSchoolElements, final RecyclerView subscribeElements, final FloatingActionButton subscribeSchoolsButton, final TextView subscribeSchoolsTitle) {
        // Zero observable local fields, because nothing in this layout is bound to data.
        super(null, view, 0);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnSecondary = btnSecondary;
        this.rlContainer = rlContainer;
        this.searchEditText = searchEditText;
        this.rvSchoolElements = rvSchoolElements;
        this.subscribeElements = subscribeElements;
        this.subscribeSchoolsButton = subscribeSchoolsButton;
        this.subscribeSchoolsTitle = subscribeSchoolsTitle;
    }
}
